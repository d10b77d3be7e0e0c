/*
 * Resolves a square size from the context's display metrics, without waiting on any view.
 */
package app.viewsize

import android.content.Context
import android.util.DisplayMetrics

/** Uses the larger side of the display as both width and height. */
internal class ContextSizeResolver(
    private val context: Context,
) : SizeResolver {

    override suspend fun resolveSize(): Size {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // A 1080x2400 display gives 2400 by 2400 pixels; a zero-sized display makes Pixels throw.
        val maxDimension = maxOf(metrics.widthPixels, metrics.heightPixels)
        val px = Dimension.Pixels(maxDimension)
        return Size(px, px)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashCode both follow the context alone.
        return other is ContextSizeResolver && context == other.context
    }

    override fun hashCode() = context.hashCode()
}
