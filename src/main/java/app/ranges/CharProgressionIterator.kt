/*
 * Yields each Char from first toward last by step and stops once it has returned last. A direction
 * mismatch, such as first 'c' and last 'a' with step 1, leaves it empty.
 */
package app.ranges

import java.util.NoSuchElementException

import kotlin.collections.CharIterator

/**
 * An iterator over a progression of values of type `Char`.
 */
class CharProgressionIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val finalElement = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step = step
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        if (value == finalElement) {
            // A call after last was already returned throws NoSuchElementException.
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
