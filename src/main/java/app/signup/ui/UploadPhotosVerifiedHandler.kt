/*
 * Handles the verification outcome for uploaded photos and publishes the per-image results to the
 * upload view model. When any image fails, the results are published with the back image path
 * attached, and a not-verified event is logged through two analytics calls. An error closes the
 * progress dialog and shows the shared failure toast, and loading is ignored.
 */
package app.signup.ui

import com.galleren.android.R
import android.os.Handler
import android.os.Looper
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import api.response.ApiOutcome
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.signup.fragment.UploadPhotosFragment
import com.galleren.android.signup.models.ImageResult
import com.galleren.android.signup.models.VerifiedImageModel
import unnamed.ToastUtils

class UploadPhotosVerifiedHandler(private val fragment: UploadPhotosFragment) : (ApiOutcome<*>) -> Unit {

    override fun invoke(outcome: ApiOutcome<*>) {
        when (outcome) {
            is ApiOutcome.Success -> {
                fragment.progressDialog?.dismiss()
                // data must be a VerifiedImageModel, otherwise ClassCastException is thrown.
                val result = outcome.data as VerifiedImageModel
                // all is true for an empty list, so an empty result also takes this branch and
                // logs nothing.
                if (result.images.all { it.isValid }) {
                    fragment.uploadViewModel.publishResults(result.images)
                } else {
                    // Position decides which entry gets the path, not validity: for [invalid,
                    // valid], the location is set on the valid last entry.
                    val resultList = ArrayList<ImageResult>()
                    // Before publishing, the entry returned by lastOrNull gets the local
                    // backImageFile path, or null if there is no file.
                    result.images.lastOrNull()?.location =
                        fragment.signUpViewModel.backImageFile?.absolutePath
                    resultList.addAll(result.images)
                    fragment.progressDialog?.dismiss()
                    // The published list is a new list holding the same ImageResult objects,
                    // including the one whose location was just set.
                    fragment.uploadViewModel.publishResults(resultList)
                    // The event is logged once per outcome, however many images failed.
                    logEnumEvent(AnalyticsEvent.SPOTTED_PROFILE_PICTURE_NOT_VERIFIED)
                    ClevertapEvents.pushEventWithCommunity(
                        ClevertapEventEnum.SPOTTED_PROFILE_PICTURE_NOT_VERIFIED
                    )
                }
            }

            is ApiOutcome.Error -> {
                // The message and toast arguments are the same as in UploadPhotosImageHandler.
                fragment.progressDialog?.dismiss()
                ToastUtils.showToast(
                    0, 1,
                    fragment.getString(R.string.fetch_user_profile_action_toast),
                    Handler(Looper.getMainLooper())
                )
            }

            is ApiOutcome.Loading -> Unit
        }
    }
}
