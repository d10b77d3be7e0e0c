/*
 * Runs once after the call screen's layout pass. It stores the feed's measured height as
 * buttonTranslationY and the display height and width as dragStartY and dragStartX. It then places
 * the small video container from the right edge and the top using dpToPxWithContext offsets.
 */
package app.call.ui

import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import app.util2.dpToPxWithContext
import com.galleren.android.calls.fragments.OngoingCallFragment

class SmallVideoLayoutListener(
    val fragment: OngoingCallFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val binding = checkNotNull(fragment.binding)
        val observer = checkNotNull(binding.root.viewTreeObserver)
        // Removing the listener first makes this a one-shot, and the view heights read below are
        // only meaningful after layout.
        observer.removeOnGlobalLayoutListener(this)
        fragment.buttonTranslationY = binding.dragFeed.height.toFloat()
        val metrics = DisplayMetrics()
        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        fragment.dragStartY = metrics.heightPixels.toFloat()
        fragment.dragStartX = metrics.widthPixels.toFloat()
        // The x position is the screen width minus the results of dpToPxWithContext for 106 and
        // for 16, which puts the container that far in from the right edge.
        binding.smallVideoViewContainer.x =
            fragment.dragStartX -
                    fragment.requireContext().dpToPxWithContext(106.0f) -
                    fragment.requireContext().dpToPxWithContext(16.0f)
        binding.smallVideoViewContainer.y = fragment.requireContext().dpToPxWithContext(68.0f)
    }
}
