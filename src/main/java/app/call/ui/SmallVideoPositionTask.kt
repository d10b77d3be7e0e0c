package app.call.ui

import com.galleren.android.calls.fragments.OngoingCallFragment

class SmallVideoPositionTask(
    val fragment: OngoingCallFragment,
    val mode: Int,
) : Runnable {
    override fun run() {
        // Modes are swapped compared with the snap tasks. Here 0 raises the feed and snaps against
        // the raised position, and any other mode records the height.
        when (mode) {
            0 -> {
                val binding = checkNotNull(fragment.binding)
                binding.dragFeed.y = fragment.dragStartY - fragment.buttonTranslationY
                fragment.snapFeedToCorner(
                    binding.smallVideoViewContainer.x,
                    binding.smallVideoViewContainer.y,
                    binding.smallVideoViewContainer,
                    fragment.dragStartY - fragment.buttonTranslationY
                )
            }
            else -> {
                val binding = checkNotNull(fragment.binding)
                fragment.buttonTranslationY = binding.dragFeed.height.toFloat()
            }
        }
    }
}
