/*
 * Runs on cancellation to detach the pre-draw listener. If the captured observer has died, it uses
 * the view's current observer instead.
 */
package app.viewsize

import android.view.View
import android.view.ViewTreeObserver

internal class PreDrawListenerRemover<T : View>(
	private val viewSizeResolver: ViewSizeResolver<T>,
	private val observer: ViewTreeObserver,
	private val listener: ContinuationPreDrawListener<T>,
) : (Throwable?) -> Unit {

	override fun invoke(cause: Throwable?) {
		if (observer.isAlive) {
			observer.removeOnPreDrawListener(listener)
		} else {
			viewSizeResolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
		}
	}
}
