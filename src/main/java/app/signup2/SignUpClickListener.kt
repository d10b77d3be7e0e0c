/*
 * Handles several sign-up and photo clicks in one listener, choosing the action by code and
 * casting the untyped target to the class that code expects. Code 0 goes back, 1 sets the gender
 * status to woman, 2 runs the image upload flow, 3 posts a view holder's adapter position, and any
 * other code dismisses an envelope dialog. A target of the wrong type for its code throws a
 * ClassCastException.
 */
package app.signup2

import android.view.View
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import analytics2.logSignUpOrSignIn
import androidx.navigation.fragment.findNavController
import app.util2.Gender
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.signup.SignUpActivity
import com.galleren.android.signup.fragment.GenderFragment
import com.galleren.android.signup.fragment.UploadPhotosFragment
import com.galleren.android.views.EnvelopeDialog
import maps.MapUtils
import app.photos3.PhotoHighlightAdapter

class SignUpClickListener(val fragment: Any?, val code: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            0 -> {
                (fragment as SignUpActivity).onBackPressed()
            }
            2 -> {
                (fragment as UploadPhotosFragment).apply {
                    // Sign-up analytics fire only when the fragment is hosted by the sign-up
                    // activity, and the auth method name is left out of the map when it is null.
                    if (activity is SignUpActivity) {
                        ClevertapEvents.pushEvent(
                            ClevertapEventEnum.UPLOAD_NEW_IMAGE,
                            MapUtils.mapOfNotNullValues(ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to signUpViewModel.authMethod?.methodName)
                        )
                        logSignUpOrSignIn(
                            signUpViewModel.authMethod,
                            AnalyticsEvent.UPLOAD_NEW_IMAGE,
                            null
                        )
                    }
                    // Inside MinoBexActivity the upload starts and the screen pops at once,
                    // without a permission check.
                    if (requireActivity() is MinoBexActivity) {
                        // Reads the current user value, which may be null, to derive the premium
                        // type property.
                        val premiumType =
                            ClevertapEvents.resolvePremiumType(uploadViewModel.user.value)
                        logEnumEvent(AnalyticsEvent.UPLOAD_NEW_IMAGE)
                        ClevertapEvents.pushEvent(
                            ClevertapEventEnum.UPLOAD_NEW_IMAGE,
                            MapUtils.mapOfNotNullValues(
                                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType
                            )
                        )
                        uploadViewModel.uploadImage(0)
                        // Pops the upload screen straight after the upload is requested.
                        findNavController().popBackStack()
                    } else {
                        // Outside MinoBexActivity, the flow continues through the fragment's
                        // storage permission check.
                        checkStoragePermission()
                    }
                }
            }
            // postValue delivers the holder's current adapter position to count event observers on
            // the main thread, not synchronously.
            3 -> {
                (fragment as PhotoHighlightAdapter.HighlightViewHolder).apply {
                    (bindingAdapter as PhotoHighlightAdapter).viewModel.countEvent.postValue(
                        bindingAdapterPosition
                    )
                }
            }
            1 -> {
                (fragment as GenderFragment).viewModel.setStatus(
                    Gender.WOMAN
                )
            }
            else -> {
                // Every unlisted code, not just one value, falls through to dismissing the
                // envelope dialog with the clicked view.
                EnvelopeDialog.onDismissClick(fragment as EnvelopeDialog, view)
            }
        }

    }

}
