/*
 * An inclusive range of Longs built on IntProgression, with equality by bounds under which all
 * empty ranges are equal.
 */
package app.ranges

/**
 * A range of values of type `Long`.
 */
public class LongRange(
    start: Long,
    endInclusive: Long) : IntProgression(start, endInclusive), ClosedRange<Long> {

    public fun contains(value: Long): Boolean = start <= value && value <= endInclusive

    override fun equals(other: Any?): Boolean {
        if (other is LongRange) {
            return (start > endInclusive && other.start > other.endInclusive) ||
                    (start == other.start && endInclusive == other.endInclusive)
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds each bound's high 32 bits into its low bits, combines them as 31 * start + end and
        // truncates the result to Int. 1L..3L gives 34, and every empty range gives -1.
        return if (start > endInclusive) -1 else (31 * (start xor (start ushr 32)) + (endInclusive xor (endInclusive ushr 32))).toInt()
    }

    override fun toString(): String = "$start..$endInclusive"

    public companion object {
        /**
         * Start 1 exceeds end 0, so EMPTY contains no value.
         */
        public val EMPTY: LongRange = LongRange(1L, 0L)
    }
}
