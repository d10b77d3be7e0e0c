package com.galleren.android.home

import analytics.DiscoverySection
import com.galleren.android.home.fragments.InstaChatDialogFragment
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel

/**
 * Handles InstaChat message submission from the dialog.
 *
 * Step 1: dismiss the dialog via [InstaChatDialogFragment.dismissAllowingStateLoss]
 * Step 2: if the card has no guide type, send the message as an INSTA_CHAT
 *   interaction from the profile visit feature section, then assert that the
 *   card has a cognito user id.
 */
class InstaChatDialogListener(
    private val model: RecommendedUserModel,
    private val activity: HomeActivity,
) : InstaChatDialogFragment.InstaChatListener {

    /**
     * Dismissal comes first, so the dialog closes even if the swipe call below throws.
     */
    override fun onMessageSubmitted(dialog: InstaChatDialogFragment, message: String) {
        // Step 1: dismiss
        dialog.dismissAllowingStateLoss()

        // Step 2: swipe if the card has no guide type
        if (model.guideType == null) {
            // Cards with a guide type only close the dialog; no interaction is sent for them.
            activity.homeViewModel.swipeCard(
                user = model,
                type = InteractionType.INSTA_CHAT,
                comment = message,
                section = DiscoverySection.PROFILE_VISIT_FEATURE,
            )
            // Throws when the card has no cognito user id; the swipe above has already been sent
            // by then.
            model.cognitoUserId!!
        }
    }
}
