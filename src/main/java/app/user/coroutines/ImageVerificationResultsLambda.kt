/*
 * Sends an image verification model to the user service and reports the outcome through a flow:
 * Loading first, then Success with the verified images. Failed responses and errors are printed
 * and rethrown, so collectors get an exception instead of a result.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.signup.models.ImageVerificationModel
import com.galleren.android.signup.models.VerifiedImageModel
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class ImageVerificationResultsLambda(
    private val repository: UserRepository,
    private val model: ImageVerificationModel
) : suspend (FlowCollector<ApiResult<VerifiedImageModel>>) -> Unit {


    override suspend operator fun invoke(flow: FlowCollector<ApiResult<VerifiedImageModel>>) {
        flow.emit(ApiResult.Loading)

        try {
            val response = repository.userService.getImagesVerificationResults(model)

            if (response.isSuccessful) {

                // A null body on a successful response throws here and is rethrown by the catch
                // below.
                val verified = response.body()!!

                flow.emit(ApiResult.Success(verified, false))

                verified.images.filter {
                    it.isValid
                }.size

            } else {
                throw Exception(response.errorBody()!!.string())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

}
