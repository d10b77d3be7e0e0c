package app.viewsize

import android.view.View

/** A [SizeResolver] for a [View]. */
public interface ViewSizeResolver<T : View> : SizeResolver {

    /**
     * Pre-draw listeners are attached to and removed from this view's tree observer.
     */
    public val view: T

    public val subtractPadding: Boolean
}
