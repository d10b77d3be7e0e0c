package app.viewsize

import android.view.View
import android.view.ViewTreeObserver

internal class PreDrawListenerRemover<T : View>(
	private val viewSizeResolver: ViewSizeResolver<T>,
	private val observer: ViewTreeObserver,
	private val listener: ContinuationPreDrawListener<T>,
) : (Throwable?) -> Unit {

	override fun invoke(cause: Throwable?) {
		val v = observer
		// A dead observer can't remove listeners, so the view's current observer is used instead.
		if (v.isAlive) {
			v.removeOnPreDrawListener(listener)
		} else {
			viewSizeResolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
		}
	}
}
