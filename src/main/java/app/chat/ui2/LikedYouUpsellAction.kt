/*
 * Tracks the verification popup with the Liked You source and then shows the verify-your-profile
 * dialog in the fragment's child fragment manager. The dialog is marked as opened from Liked You
 * and has no analytics source.
 */
package app.chat.ui2

import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.clevertap.ClevertapVerificationSourceValues
import com.galleren.android.home.fragments.VerifyYourProfileDialog
import unnamed.AnalyticsTracker

/** Opens the verify-your-profile dialog from Liked You */
class LikedYouUpsellAction(private val fragment: LikedYouFragment) : () -> Unit {

    override fun invoke() {
        AnalyticsTracker.trackVerificationPopup(ClevertapVerificationSourceValues.LIKED_YOU.value)
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        VerifyYourProfileDialog.VerifyYourProfileDialogLauncher.show(
            manager = fragment.childFragmentManager,
            openedFrom = VerifyYourProfileDialog.VerifyYourProfileOpenedFrom.LIKED_YOU,
            analyticsEventFrom = null
        )
    }
}
