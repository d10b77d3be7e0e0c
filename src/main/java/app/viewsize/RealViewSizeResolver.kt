/*
 * Returns the view's size at once when layout params or the measured size already give it;
 * otherwise it suspends until a pre-draw pass does. On success the listener resumes the request
 * and removes itself; on cancellation the remover detaches it.
 */
package app.viewsize

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/** Resolves the size of [view], waiting for its next pre-draw pass if the size isn't available yet. */
public class RealViewSizeResolver<T : View>(
      public override val view: T,
      public override val subtractPadding: Boolean,
) : ViewSizeResolver<T> {

    override suspend fun resolveSize() = getSize() ?: suspendCancellableCoroutine { cont ->
        val viewTreeObserver = view.viewTreeObserver
        val preDrawListener = ContinuationPreDrawListener(this, viewTreeObserver, cont)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)

        // Without this handler, a cancelled request would leave the listener attached.
        cont.invokeOnCancellation(PreDrawListenerRemover(this, viewTreeObserver, preDrawListener))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RealViewSizeResolver<*> &&
                view == other.view &&
                subtractPadding == other.subtractPadding
    }

    /**
     * Combines both fields, matching equals.
     */
    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()
}
