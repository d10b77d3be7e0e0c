package app.ranges

public open class CharProgression
/**
 * Creates CharProgression within the specified bounds with a step of 1.
 */
internal constructor(
    start: Char,
    endInclusive: Char) : Iterable<Char> {

    // Last element reachable from start with a step of 1, which is endInclusive itself
    public val endInclusive: Char = endInclusive
    public val start: Char = start
    // Fixed at 1, and iterator() passes it on, so every Char from start to endInclusive is
    // produced.
    public val step: Int = 1;

    override operator fun iterator(): Iterator<Char> = CharProgressionIterator(start, endInclusive, step)

    public companion object
}
