package app.ranges

import java.util.NoSuchElementException

import kotlin.collections.LongIterator

/**
 * An iterator over a progression of values of type `Long`.
 * @property step the number by which the value is incremented on each step.
 */
class LongProgressionIterator(first: Long, last: Long, step: Long) : LongIterator() {
    private val finalElement = last
    /**
     * Empty when first is past last in the step's direction, e.g. step 1 from 5 to 2.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step = step
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Returns last without adding step, so last == Long.MAX_VALUE never overflows; a second
        // call on it throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
