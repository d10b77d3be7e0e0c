/*
 * Works out a view's size from its layout params, falling back to its measured size, optionally
 * minus padding. If either side is unknown, the whole size is null.
 */
package app.viewsize

import android.view.View
import android.view.ViewGroup

/** A [SizeResolver] for a [View]. */
public interface ViewSizeResolver<T : View> : SizeResolver {

    public val view: T

    public val subtractPadding: Boolean

    public fun getSize(): Size? {
        // Missing layout params count as -1 (MATCH_PARENT), which falls through to the measured
        // size.
        val width = getDimension(view.layoutParams?.width ?: -1, view.width,
            if (subtractPadding) view.paddingLeft + view.paddingRight else 0) ?: return null
        val height = getDimension(view.layoutParams?.height ?: -1, view.height,
            if (subtractPadding) view.paddingTop + view.paddingBottom else 0) ?: return null
        return Size(width, height)
    }

    private fun getDimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
        // wrap_content gives Undefined whatever the padding.
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined
        // A param of 300 with 20+20 padding gives 260; a param of -1 uses the measured size, such
        // as 1080-40=1040; if neither is positive, the result is null.
        val insetParamSize = paramSize - paddingSize
        if (insetParamSize > 0) return Dimension.Pixels(insetParamSize)
        val insetViewSize = viewSize - paddingSize
        if (insetViewSize > 0) return Dimension.Pixels(insetViewSize)
        return null
    }
}
