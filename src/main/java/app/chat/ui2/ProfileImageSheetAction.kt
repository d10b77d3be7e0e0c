/*
 * Shows the manage-photos sheet in the fragment's child fragment manager, unless a fragment tagged
 * ProfileImageBottomSheet is already there.
 */
package app.chat.ui2

import android.os.Bundle
import app.photos2.ManagePhotosSheet
import com.galleren.android.chat.fragments.LikedYouFragment

/** Opens the profile image bottom sheet unless it is already shown. */
class ProfileImageSheetAction(private val fragment: LikedYouFragment) : () -> Unit {
    override fun invoke() {
        // The show call uses the same tag, so repeated taps open at most one sheet.
        if (fragment.childFragmentManager.findFragmentByTag(
                "ProfileImageBottomSheet"
            ) == null
        ) {
            val managePhotosSheet = ManagePhotosSheet().apply {
                // The sheet gets an empty arguments bundle.
                arguments = Bundle()
            }
            managePhotosSheet.show(
                fragment.childFragmentManager, "ProfileImageBottomSheet"
            )
        }
    }
}
