/*
 * Runs at the end of the feed's lowering animation. With mode 1 it pins the feed to dragStartY and
 * has the fragment snap the small video, using that line as the limit. Mode 0 only re-reads the
 * feed height into buttonTranslationY.
 */
package app.call.ui

import com.galleren.android.calls.fragments.OngoingCallFragment

class SmallVideoSnapDownTask(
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
                // Setting y to the exact line removes any difference left by the animation's
                // relative translateYBy.
                binding.dragFeed.y = fragment.dragStartY
                fragment.snapFeedToCorner(
                    binding.smallVideoViewContainer.x,
                    binding.smallVideoViewContainer.y,
                    binding.smallVideoViewContainer,
                    fragment.dragStartY
                )
            }
        }
    }
}
