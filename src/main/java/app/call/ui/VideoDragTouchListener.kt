/*
 * Drags the small video view in both axes, keeping it within the screen width and above the feed.
 * On release, it asks the fragment to snap the view to a corner based on the view's centre. It
 * shares initialFlag with the fragment: down resets it to 0 and move sets it to 2, so a release
 * without movement counts as a click.
 */
package app.call.ui

import android.view.MotionEvent
import android.view.View
import app.log.Logs
import com.galleren.android.calls.fragments.OngoingCallFragment
import kotlin.jvm.internal.Ref

class VideoDragTouchListener(
    val dX: Ref.FloatRef,
    val dY: Ref.FloatRef,
    val fragment: OngoingCallFragment,
    val screenWidth: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dX.element = view.x - event.rawX
                dY.element = view.y - event.rawY
                fragment.initialFlag = 0
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX + dX.element
                val newY = event.rawY + dY.element
                // A move that would leave the allowed area is dropped entirely, so the view stays
                // at its last valid spot rather than clamping. For example, with screenWidth 1080
                // and a view width of 300, a newX of 800 is rejected because it is not below 780.
                if (newX > 0.0f && newX < screenWidth - view.width && newY > 0.0f && newY < checkNotNull(fragment.binding).dragFeed.y - view.height) {
                    view.x = newX
                    view.y = newY
                }
                fragment.initialFlag = 2
            }
            MotionEvent.ACTION_UP -> {
                if (fragment.initialFlag == 0) {
                    Logs.broadcaster.setTag("OngoingCallFragment")
                    Logs.broadcaster.debug("setDragFeedTouchListener: Clicked!")
                } else {
                    // The view's centre is passed with a null limit, unlike the snap tasks, which
                    // pass the feed's line.
                    fragment.snapFeedToCorner(
                        view.x + view.width / 2,
                        view.y + view.height / 2,
                        view,
                        null
                    )
                }
            }
            else -> return false
        }
        return true
    }
}
