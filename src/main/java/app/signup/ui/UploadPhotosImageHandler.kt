/*
 * Handles the outcome of an image upload on the upload photos screen. A success carries the stored
 * key, which is wrapped as a single PictureModel with every check false and passed to
 * SharedSignUpThirdPartyImageCheck on a background coroutine. An error closes the progress dialog
 * and shows a toast, and loading is ignored.
 */
package app.signup.ui

import com.galleren.android.R
import signup.viewmodel.SharedSignUpThirdPartyImageCheck
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import com.galleren.android.signup.fragment.UploadPhotosFragment
import com.galleren.android.signup.models.ImageVerificationModel
import com.galleren.android.signup.models.PictureModel
import kotlinx.coroutines.launch
import unnamed.ToastUtils
import kotlinx.coroutines.Dispatchers

class UploadPhotosImageHandler(private val fragment: UploadPhotosFragment) : (ApiOutcome<*>) -> Unit {

    override fun invoke(outcome: ApiOutcome<*>) {
        when (outcome) {
            is ApiOutcome.Success -> {
                // The progress dialog is left open on success; only the Error branch here
                // dismisses it.
                val viewModel = fragment.signUpViewModel
                // data must be a String, otherwise ClassCastException is thrown.
                val key = outcome.data as String
                val imageModel = ImageVerificationModel(
                    listOf(
                        PictureModel(
                            hasText = false,
                            key = key,
                            isPhotoScreenshot = false,
                            isPhotoNotFromCamera = false
                        )
                    )
                )
                // viewModelScope ties the check to the view model, so it is cancelled when the
                // view model is cleared, and Dispatchers.IO keeps it off the main thread.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SharedSignUpThirdPartyImageCheck(viewModel, imageModel).run()
                }
            }

            is ApiOutcome.Error -> {
                fragment.progressDialog?.dismiss()
                // A Handler on the main looper is passed to ToastUtils along with the shared
                // failure message.
                ToastUtils.showToast(
                    0,
                    1,
                    fragment.getString(R.string.fetch_user_profile_action_toast),
                    Handler(Looper.getMainLooper())
                )
            }

            is ApiOutcome.Loading -> Unit
        }
    }
}
