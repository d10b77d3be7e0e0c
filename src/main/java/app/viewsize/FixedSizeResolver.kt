/*
 * Two instances are equal exactly when their sizes are equal, and they hash by that size, so they
 * can serve as map keys.
 */
package app.viewsize

/** Always returns a predefined size. */
public class FixedSizeResolver(
    private val size: Size,
) : SizeResolver {

    override suspend fun resolveSize(): Size = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
