/*
 * Yields each Int from first toward last by step and ends after last. First 3, last 1 and step -1
 * gives 3, 2, 1, while step 1 leaves it empty.
 */
package app.ranges

import java.util.NoSuchElementException

import kotlin.collections.IntIterator

/**
 * An iterator over a progression of values of type `Int`.
 */
class IntProgressionIterator(first: Int, last: Int, step: Int) : IntIterator() {
    private val finalElement = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step = step
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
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
