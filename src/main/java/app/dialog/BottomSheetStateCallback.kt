package app.dialog

import android.view.View
import com.galleren.android.home.fragments.UserProfileFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Hides the sheet instead of letting it stay collapsed, and dismisses
 * the fragment once the sheet is hidden.
 */
class BottomSheetStateCallback(
    val behaviour: BottomSheetBehavior<*>,
    val userProfileFragment: UserProfileFragment,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // Collapsed is answered by passing STATE_HIDDEN to the behaviour. Reaching
            // STATE_HIDDEN dismisses the fragment.
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Never stay collapsed: hide the sheet instead.
                behaviour.state = BottomSheetBehavior.STATE_HIDDEN
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                // Allows state loss so the dismissal still goes through after state has been
                // saved.
                userProfileFragment.dismissAllowingStateLoss()
            }

            else -> Unit
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
