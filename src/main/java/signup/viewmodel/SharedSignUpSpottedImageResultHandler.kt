/*
 * Turns a successful verification into the view model's uploadedImageResult. It tags the first
 * returned image with the local back image path, and any other result publishes nothing.
 */
package signup.viewmodel

import com.galleren.android.signup.models.ImageResult
import com.galleren.android.signup.models.VerifiedImageModel
import api.response.ApiOutcome
import api.response.ApiResult

internal class SharedSignUpSpottedImageResultHandler(
    private val result: ApiResult<VerifiedImageModel>,
    private val viewModel: SharedSignUpViewModel
) {
    fun handle() {
        if (result is ApiResult.Success) {
            // The first verified image points at the local back image file.
            val imageResult: ImageResult = result.data.images[0]
            imageResult.location = viewModel.backImageFile
                ?.absolutePath
            viewModel.uploadedImageResult.value = ApiOutcome.Success(result.data)
        }
    }
}
