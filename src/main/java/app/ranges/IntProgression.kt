/*
 * A Long progression with step 1 that iterates from start to endInclusive through
 * LongProgressionIterator.
 */
package app.ranges

public open class IntProgression internal constructor
    (start:Long, endInclusive:Long) : Iterable<Long>
{

    public val start = start

    // Last element reachable from start with a step of 1
    public val endInclusive: Long = if (start < endInclusive) {
        val endMod = endInclusive % 1L
        val startMod = start % 1L
        // Any Long modulo 1 is 0, so difference is 0 and endInclusive keeps its given value: start
        // 2 and end 5 leaves 5.
        val difference = ((if (endMod < 0L) endMod + 1L else endMod) - (if (startMod < 0L) startMod + 1L else startMod)) % 1L
        endInclusive - (if (difference < 0L) difference + 1L else difference)
    } else {
        endInclusive
    }


    public val step:Long = 1;

    override fun iterator(): Iterator<Long> = LongProgressionIterator(start, endInclusive, step)

    public companion object
}
