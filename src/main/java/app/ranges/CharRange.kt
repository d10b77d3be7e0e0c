/*
 * An inclusive range of Chars that iterates with step 1 and compares by its bounds.
 */
package app.ranges

/**
 * A range of values of type `Char`.
 */
public class CharRange(
    start: Char,
    endInclusive: Char) : CharProgression(start, endInclusive), ClosedRange<Char> {

    public fun contains(value: Char): Boolean = start <= value && value <= endInclusive

    override fun equals(other: Any?): Boolean {
        if (other is CharRange) {
            // Any two empty ranges, where start is after endInclusive, are equal whatever their
            // bounds.
            return (start > endInclusive && other.start > other.endInclusive) ||
                (start == other.start && endInclusive == other.endInclusive)
        }
        return false
    }

    override fun hashCode(): Int {
        // Every empty range hashes to -1 to agree with equals; 'a'..'c' gives 97 * 31 + 99 = 3106.
        return if (start > endInclusive) -1 else start.code * 31 + endInclusive.code
    }

    override fun toString(): String = "$start..$endInclusive"

    public companion object {
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
