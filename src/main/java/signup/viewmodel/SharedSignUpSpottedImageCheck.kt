/*
 * Sends the images for verification and publishes the outcome to the view model's
 * uploadedImageResult. Results come from the flow driven by ImageVerificationResultsLambda, and
 * each one goes to SharedSignUpSpottedImageResultHandler. An upstream exception becomes an Error
 * outcome instead, so observers see a failure rather than a crash. Both paths write on the main
 * thread.
 */
package signup.viewmodel

import com.galleren.android.signup.models.ImageVerificationModel
import com.galleren.android.signup.models.VerifiedImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.user.coroutines.ImageVerificationResultsLambda
import api.response.ApiOutcome
import api.response.ApiResult

internal class SharedSignUpSpottedImageCheck(
    private val viewModel: SharedSignUpViewModel,
    private val images: ImageVerificationModel
) {

    /**
     * Sits after catch, so an exception thrown while handling a result is not turned into an Error
     * outcome.
     */
    class SharedSignUpSpottedImageCollector(private val viewModel: SharedSignUpViewModel) :
        FlowCollector<ApiResult<VerifiedImageModel>> {
        override suspend fun emit(result: ApiResult<VerifiedImageModel>) {
            // Results are published on the main thread.
            withContext(Dispatchers.Main) {
                SharedSignUpSpottedImageResultHandler(result, viewModel).handle()
            }
        }
    }

    class SharedSignUpSpottedImageErrorHandler(private val viewModel: SharedSignUpViewModel) {
        class SharedSignUpSpottedImageErrorReport(
            private val error: Throwable,
            private val viewModel: SharedSignUpViewModel
        ) {
            fun report() {
                error.printStackTrace()
                // Wrapping in Exception lets any Throwable, including errors that are not
                // Exceptions, fit the Error outcome.
                viewModel.uploadedImageResult.value = ApiOutcome.Error(Exception(error))
            }
        }

        suspend fun handle(error: Throwable) {
            // Switching to Main keeps failure writes on the same thread as success writes.
            withContext(Dispatchers.Main) { SharedSignUpSpottedImageErrorReport(error, viewModel).report() }
        }
    }

    suspend fun run() {
        flow(ImageVerificationResultsLambda(viewModel.userRepository, images))
            .catch { SharedSignUpSpottedImageErrorHandler(viewModel).handle(it) }
            .collect(SharedSignUpSpottedImageCollector(viewModel))
    }
}
