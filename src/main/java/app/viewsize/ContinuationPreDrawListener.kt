/*
 * Waits on pre-draw passes until the view's size is known, then detaches itself and resumes the
 * suspended size request exactly once.
 */
package app.viewsize

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ContinuationPreDrawListener<T : View>(
	private val viewSizeResolver: ViewSizeResolver<T>,
	private val observer: ViewTreeObserver,
	private val cont: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {

	private var isResumed = false

	override fun onPreDraw(): Boolean {
		val vsr = viewSizeResolver
		val size = vsr.getSize()
		if (size != null) {
			// If the captured observer is no longer alive, removal goes through the view's current
			// observer instead.
			if (observer.isAlive) {
				observer.removeOnPreDrawListener(this)
			} else {
				vsr.view.viewTreeObserver.removeOnPreDrawListener(this)
			}

			// Resuming a continuation twice throws, so this flag stops a second resume.
			if (!isResumed) {
				isResumed = true
				cont.resume(size)
			}
		}

		// Returning true lets the current draw go ahead.
		return true
	}
}
