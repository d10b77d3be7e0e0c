/*
 * Runs at the end of the feed's raising animation. With mode 1 it pins the feed to dragStartY
 * minus buttonTranslationY and snaps the small video against that raised line. Mode 0 only
 * re-reads the feed height into buttonTranslationY.
 */
package app.call.ui

import com.galleren.android.calls.fragments.OngoingCallFragment

class SmallVideoSnapUpTask(
    val fragment: OngoingCallFragment,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val binding = checkNotNull(fragment.binding)
                fragment.buttonTranslationY = binding.dragFeed.height.toFloat()
            }
            else -> {
                val binding = checkNotNull(fragment.binding)
                // Setting y to the exact raised line removes any difference left by the animation,
                // whatever the feed's position was at the start.
                binding.dragFeed.y = fragment.dragStartY - fragment.buttonTranslationY
                fragment.snapFeedToCorner(
                    binding.smallVideoViewContainer.x,
                    binding.smallVideoViewContainer.y,
                    binding.smallVideoViewContainer,
                    fragment.dragStartY - fragment.buttonTranslationY
                )
            }
        }
    }
}
