package signup.viewmodel

import api.response.ApiResult
import com.galleren.android.signup.models.ImageResult
import com.galleren.android.signup.models.LoseBadge2WarningModel
import com.galleren.android.signup.models.VerifiedImageModel

/**
 * Applies the result of verifying the uploaded images to the state held by [ChoosePictureViewModel].
 */
class VerifyUploadedImagesCoroutine(
    private val verifyResult: ApiResult<VerifiedImageModel>,
    private val viewModel: ChoosePictureViewModel,
) {
    /**
     * Only ApiResult.Success changes any state; Loading and Error leave the view model untouched.
     */
    fun run() {
        when (verifyResult) {
            is ApiResult.Success -> {
                val imageResults = verifyResult.data.images
                if (imageResults.isNotEmpty()) {
                    // One flag per server result, in the server's order; an empty result list
                    // leaves permissionsEvent as it was.
                    viewModel.permissionsEvent.value = imageResults.map { it.isValid }.toBooleanArray()
                }

                // Images with no detected face become invalid results keyed by their url, or by an
                // empty string when the url is null.
                val imagesToBeUploadedFailure = viewModel.images.value?.filter { !it.faceDetected }?.map { ImageResult(
                    isValid = false,
                    key = it.url ?: "",
                    location = it.url
                ) }

                // Keeps only new, verified images that have a face, keyed by s3Key so they can be
                // matched against server result keys.
                val imagesToBeUploadedValid = viewModel.images.value?.filter { !it.alreadyExists && it.isVerified && it.faceDetected}?.map { ImageResult(
                    isValid = it.isValid,
                    key = it.s3Key ?: "",
                    location = it.url
                ) }

                // Valid entries go in before failures, and the server results are appended after
                // both further down.
                val imagesToBeUploaded = arrayListOf<ImageResult>()
                if (imagesToBeUploadedValid != null) {
                    imagesToBeUploaded.addAll(imagesToBeUploadedValid)
                }
                if (imagesToBeUploadedFailure != null) {
                    imagesToBeUploaded.addAll(imagesToBeUploadedFailure)
                }

                // Matching is by s3Key. An image can become verified yet stay invalid if its
                // result has isValid false, and these flags are only ever set to true here.
                viewModel.images.value?.forEach { image ->
                    if (imageResults.any { it.key == image.s3Key }) {
                        image.isVerified = true
                    }
                    if (imageResults.any { it.key == image.s3Key && it.isValid }) {
                        image.isValid = true
                    }
                }

                // A pending image whose key appears among the valid entries of uploadResults is
                // marked valid; for example, key "a" valid there causes markValid on pending "a".
                imagesToBeUploadedValid?.forEach { imageToBeUploaded ->
                    if (viewModel.uploadResults.value?.filter { it.isValid }?.map { it.key }.orEmpty().contains(imageToBeUploaded.key)) {
                        imageToBeUploaded.markValid()
                    }
                }

                // A single result with willBadge2BeRemoved true switches to the warning path,
                // while null counts as false.
                val warningBadgeError = imageResults.any { it.willBadge2BeRemoved == true }
                if (warningBadgeError) {
                    // Every image loses its verified state here.
                    viewModel.images.value?.let { images -> images.forEach { image -> image.isVerified = false } }
                    // Nothing is published on this path; the warning carries the raw response plus
                    // both pending lists, either of which may be null.
                    viewModel.loseBadgeWarningEvent.value = LoseBadge2WarningModel(
                        verifyResult.data,
                        imagesToBeUploadedFailure,
                        imagesToBeUploadedValid
                    )
                } else {
                    // all() is true for an empty list, so zero results with no face failures
                    // counts as all valid.
                    val allValid = imageResults.all { it.isValid }

                    if (allValid && imagesToBeUploadedFailure.isNullOrEmpty()) {
                        imagesToBeUploaded.addAll(imageResults.toMutableList())
                        viewModel.publishResults(imagesToBeUploaded)
                    } else {
                        // Each result takes the url of the image with the same s3Key as its
                        // location, or null if none matches.
                        imageResults.forEach { imageResult ->
                            val imageModel = viewModel.images.value?.find { image -> image.s3Key == imageResult.key }
                            imageResult.location = imageModel?.url
                        }
                        imagesToBeUploaded.addAll(imageResults)
                        viewModel.publishResults(imagesToBeUploaded)
                    }
                }

                // Cleared on every success, after either publishing or raising the warning.
                viewModel.submitEvent.value = null
            }
            is ApiResult.Loading -> { }
            is ApiResult.Error -> { }
        }
    }
}
