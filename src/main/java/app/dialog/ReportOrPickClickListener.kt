/*
 * Handles a dialog button press for one of two flows, chosen by kind, casting the four untyped
 * constructor values to what that flow expects. Kind 0 builds an "other" report from the chosen
 * text and the EditText content, hands it to the parent fragment hosting the profile, and records
 * tracking before and after. Any other kind takes a verification result: if every verified image
 * is valid and nothing else was picked, the keys go straight back to MinoBexActivity. Otherwise
 * images get local URLs and the picture sheet is closed or navigated away from.
 */
package app.dialog

import com.galleren.android.R
import android.content.DialogInterface
import android.widget.EditText
import analytics.ReportReason
import analytics2.TrackingEvent
import app.social.SendMessageRequest
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.home.fragments.UserProfileFragment
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.home.models.ReportType
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.signup.SignUpActivity
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.galleren.android.signup.models.ImageResult
import com.galleren.android.signup.models.VerifiedImageModel

/**
 * Click listener shared by two dialogs; [kind] 0 sends an "other" report,
 * any other value handles the result of the picture verification.
 */
class ReportOrPickClickListener constructor(@JvmField val first: Any?, @JvmField val second: Any?,
                              @JvmField val third: Any?, @JvmField val fourth: Any?,
                              @JvmField val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The four fields must hold exactly the types cast in the chosen branch; a mismatch throws
        // ClassCastException at that cast.
        when (kind) {
            0 -> {
                val userProfileFragment = first as UserProfileFragment
                val selectedText = second as String
                val otherReport = third as EditText
                val recommendedModel = fourth as RecommendedUserModel
                userProfileFragment.trackReportPopup(TrackingEvent.OTHER)

                val messageRequest = SendMessageRequest(selectedText, ReportType.OTHER.value,
                        otherReport.text.toString(), false)
                val parentFrag: Fragment = userProfileFragment.requireParentFragment()
                // Only a HomeFragment or LikedYouFragment parent receives the report; with any
                // other parent the request is built but never sent, while both tracking calls
                // still run.
                if (parentFrag is HomeFragment) {
                    (userProfileFragment.requireParentFragment() as HomeFragment).reportAndRemoveFeatured(messageRequest, recommendedModel)
                } else if (parentFrag is LikedYouFragment){
                    (userProfileFragment.requireParentFragment() as LikedYouFragment).reportUser(messageRequest, recommendedModel)
                }
                userProfileFragment.trackReportProfile(ReportReason.OTHER.values)
            }
            else -> {
                val verifiedImageModel = first as VerifiedImageModel
                val pickedImages = second as List<ImageResult>?
                val extraImages = third as List<ImageResult>?
                val sheet = fourth as ChoosePicturesBottomSheet

                // Every picture passed and nothing else was picked: hand the keys straight to the activity
                if (verifiedImageModel.images.all { it.isValid } && pickedImages.isNullOrEmpty()) {
                    // Example: valid verified images with keys a and b plus one extra image c give
                    // the list [a, b, c], copied into an ArrayList for the activity.
                    val keys = verifiedImageModel.images.map { it.key }.toMutableList()
                    if (extraImages != null) {
                        keys.addAll(extraImages.map { it.key })
                    }
                    (sheet.activity as? MinoBexActivity)?.finishWithResult(ArrayList(keys), true)
                    // The early return skips the URL matching and navigation below; when the
                    // sheet's host is not a MinoBexActivity no result is delivered, yet the dialog
                    // is still cancelled.
                    dialog.cancel()
                    return
                }

                val allImages = ArrayList<ImageResult>()
                // A verified image with no local image of the same s3Key, or an empty or unset
                // images value, ends up with a null location.
                for (result in verifiedImageModel.images) {
                    // Take the url of the local image with the same S3 key
                    result.location = sheet.viewModel.images.value?.firstOrNull { it.s3Key == result.key }?.url
                }
                allImages.addAll(verifiedImageModel.images)
                if (pickedImages != null) {
                    allImages.addAll(pickedImages)
                }
                verifiedImageModel.images.any { it.isValid && (it.willBadge2BeRemoved ?: false) }
                // During sign-up the sheet is simply dismissed; in any other host it navigates
                // from the picture sheet to the edit-profile destination.
                if (sheet.activity is SignUpActivity) {
                    sheet.dismiss()
                } else {
                    sheet.findNavController().navigate(R.id.action_choosePicturesBottomSheet_to_editProfileFragment)
                }
                dialog.cancel()
            }
        }
    }
}
