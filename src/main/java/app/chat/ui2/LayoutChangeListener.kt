/*
 * Smooth-scrolls the conversation's message list back to position 0 whenever a layout pass leaves
 * the view's bottom higher than before.
 */
package app.chat.ui2

import android.view.View
import app.util2.SnapScroller
import com.galleren.android.chat.fragments.ConversationFragment

class LayoutChangeListener(
    val fragment: ConversationFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        fragment.apply {
            // Scrolls to the first position when the layout's bottom moves up.
            if (bottom < oldBottom) {
                binding!!.messagesList.run {
                    // targetPosition 0 makes the scroller head for the first adapter position.
                    val scroller: SnapScroller = SnapScroller(-1, context).apply {
                        targetPosition = 0
                    }
                    // With no layout manager, nothing scrolls. If bottom goes from 1800 to 1100 it
                    // scrolls, but growing back to 1800 does not.
                    layoutManager?.let { it.startSmoothScroll(scroller) }
                }
            }
        }
    }
}
