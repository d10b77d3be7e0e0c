/*
 * Posts an image verification request and emits Loading, then Success with the returned
 * VerifiedImageModel. A failed response throws with its error body text, and every exception is
 * printed and rethrown to the collector.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.api.UserService
import com.galleren.android.signup.models.ImageVerificationModel
import com.galleren.android.signup.models.VerifiedImageModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<VerifiedImageModel>>.verifyImages(userService: UserService, imageVerificationModel: ImageVerificationModel) {
    emit(ApiResult.Loading)
    try {
        val response = userService.getImagesVerificationResults(imageVerificationModel)
        if (response.isSuccessful) {
            // The non-null assertion means a successful response without a body throws, and the
            // catch below prints and rethrows it.
            val verifiedImageModel = response.body()!!
            emit(ApiResult.Success(verifiedImageModel, false))

            val validImages = verifiedImageModel.images.filter { it.isValid }
            val validImagesCount = validImages.size

        } else {
            throw Exception(response.errorBody()!!.string())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
