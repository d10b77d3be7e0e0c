/*
 * Keeps a bottom sheet from resting collapsed. Collapsing switches the state to hidden, and hiding
 * dismisses the fragment, so a collapse ends in dismissal through a second state change.
 */
package app.dialog

import android.view.View
import com.galleren.android.home.fragments.RecommendedUserBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

class RecommendedUserSheetStateCallback constructor(private val fragment: RecommendedUserBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float
    ) {
    }

    override fun onStateChanged(bottomSheet: View,
                                newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                // Allowing state loss lets the dismiss go through even after the host's state has
                // been saved.
                fragment.dismissAllowingStateLoss()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> fragment.behavior.state =
                BottomSheetBehavior.STATE_HIDDEN
            else -> {
            }
        }
    }
}
