/*
 * Publishes a successful verification to verifiedImageResult after pointing the first returned
 * image at the local front image file. Results that are not Success leave the value unchanged.
 */
package signup.viewmodel

import com.galleren.android.signup.models.ImageResult
import com.galleren.android.signup.models.VerifiedImageModel
import api.response.ApiOutcome
import api.response.ApiResult

class SharedSignUpThirdPartyImageResultHandler(
    private val result: ApiResult<VerifiedImageModel>,
    private val viewModel: SharedSignUpViewModel
) {
    fun handle() {
        if (result is ApiResult.Success) {
            // The first verified image points at the local front image file.
            val imageResult: ImageResult = result.data.images[0]
            imageResult
                .location = viewModel.frontImageFile
                ?.absolutePath
            viewModel.verifiedImageResult.value = ApiOutcome.Success(result.data)
        }
    }
}
