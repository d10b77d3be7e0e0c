/*
 * Verifies images the same way as the spotted-image check, but stores the outcome in
 * verifiedImageResult. A result emitted by the ImageVerificationResultsLambda flow is passed to
 * SharedSignUpThirdPartyImageResultHandler on the main thread. An upstream exception is logged and
 * published as an Error outcome, also from the main thread.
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

internal class SharedSignUpThirdPartyImageCheck(
    private val viewModel: SharedSignUpViewModel,
    private val images: ImageVerificationModel
) {
    /**
     * Placed after catch, so a failure inside the result handler escapes run() instead of becoming
     * an Error outcome.
     */
    class SharedSignUpThirdPartyImageCollector(private val viewModel: SharedSignUpViewModel) :
        FlowCollector<ApiResult<VerifiedImageModel>> {
        override suspend fun emit(result: ApiResult<VerifiedImageModel>) {
            // Results are published on the main thread.
            withContext(Dispatchers.Main) {
                SharedSignUpThirdPartyImageResultHandler(result, viewModel).handle()
            }
        }
    }

    class SharedSignUpThirdPartyImageErrorHandler(private val viewModel: SharedSignUpViewModel) {
        class SharedSignUpThirdPartyImageErrorReport(
            private val error: Throwable,
            private val viewModel: SharedSignUpViewModel
        ) {
            fun report() {
                error.printStackTrace()
                // The Throwable is wrapped in a new Exception so that any failure type can be
                // carried by ApiOutcome.Error.
                viewModel.verifiedImageResult.value = ApiOutcome.Error(Exception(error))
            }
        }

        suspend fun handle(error: Throwable) {
            // handle() is called from the collecting coroutine's context, so it moves to Main
            // before the value is written.
            withContext(Dispatchers.Main) {
                SharedSignUpThirdPartyImageErrorReport(error, viewModel).report()
            }
        }
    }

    suspend fun run() {
        flow(ImageVerificationResultsLambda(viewModel.userRepository, images))
            .catch { SharedSignUpThirdPartyImageErrorHandler(viewModel).handle(it) }
            .collect(SharedSignUpThirdPartyImageCollector(viewModel))
    }
}
