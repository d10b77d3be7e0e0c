/*
 * Drags the feed view vertically and, on release, animates it to the raised or the lowered resting
 * line of OngoingCallFragment. A touch-down stores the finger-to-view offset in the shared dY
 * holder and resets the fragment's initialFlag to 0. Every move sets the flag to 2, so a release
 * with the flag still at 0 is treated as a click. Each settle animation ends by running a snap
 * task with mode 1, which pins the feed exactly on its line.
 */
package app.call.ui

import android.view.MotionEvent
import android.view.View
import app.log.Logs
import com.galleren.android.calls.fragments.OngoingCallFragment
import kotlin.jvm.internal.Ref

/**
 * dY is a mutable holder, so the offset written on ACTION_DOWN is still there for the following
 * MOVE events.
 */
class DragFeedTouchListener(
    val dY: Ref.FloatRef,
    val fragment: OngoingCallFragment,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This is the offset from the finger to the view's top. For example, view.y 1500
                // and rawY 1520 give -20, so later moves keep the same grab point under the
                // finger.
                dY.element = view.y - event.rawY
                fragment.initialFlag = 0
            }
            MotionEvent.ACTION_MOVE -> {
                val newY = event.rawY + dY.element
                Logs.broadcaster.setTag("translationY")
                Logs.broadcaster.debug("newY: $newY | event.rawY ${event.rawY} | dY: ${dY.element}")
                // The feed cannot rise above dragStartY minus buttonTranslationY. A drag that
                // would carry the feed past that line clamps the feed there.
                if (newY <= fragment.dragStartY - fragment.buttonTranslationY) {
                    view.y = fragment.dragStartY - fragment.buttonTranslationY
                    fragment.initialFlag = 2
                } else {
                    view.y = newY
                    fragment.initialFlag = 2
                }
            }
            MotionEvent.ACTION_UP -> {
                if (fragment.initialFlag == 0) {
                    Logs.broadcaster.setTag("OngoingCallFragment")
                    Logs.broadcaster.debug("setDragFeedTouchListener: Clicked!")
                } else {
                    val currentY = event.rawY
                    val binding = checkNotNull(fragment.binding)
                    // The feed is raised when the finger is released more than half the view's
                    // height above dragStartY. For example, with dragStartY 2000 and a height of
                    // 400, a release at rawY 1750 raises it and a release at 1850 lowers it.
                    if (currentY < fragment.dragStartY - view.height / 2) {
                        binding.dragFeed.isEnabled = true
                        binding.dragFeedOverlay.visibility = View.VISIBLE
                        // The feed moves by the gap between view.y and the raised line. For
                        // example, view.y 1800, dragStartY 2000 and buttonTranslationY 400 give a
                        // target of 1600, so it moves by -200.
                        binding.dragFeed.animate()
                            .translationYBy(-(view.y - (fragment.dragStartY - fragment.buttonTranslationY)))
                            .setDuration(300L)
                            .withEndAction(SmallVideoSnapUpTask(fragment, 1))
                            .start()
                    } else {
                        binding.dragFeed.isEnabled = false
                        binding.dragFeedOverlay.visibility = View.GONE
                        // The lowering distance is computed from the finger position, not view.y.
                        // For example, buttonTranslationY 400, dragStartY 2000 and currentY 1900
                        // give 400 - 100 = 300. SmallVideoSnapDownTask then sets y to dragStartY
                        // exactly.
                        binding.dragFeed.animate()
                            .translationYBy(fragment.buttonTranslationY - (fragment.dragStartY - currentY))
                            .setDuration(300L)
                            .withEndAction(SmallVideoSnapDownTask(fragment, 1))
                            .start()
                    }
                }
            }
            else -> return false
        }
        // Consuming ACTION_DOWN is what keeps the following MOVE and UP events coming to this
        // listener.
        return true
    }
}
