/*
 * Sends the pose and the uploaded key to the user repository and reacts to the resulting flow. A
 * success result gets the local image path attached, clears the stored verification model and is
 * posted as the view model's verificationResult. Loading and other results are ignored. Thrown
 * errors are caught upstream of collect; they set upload progress to -1 and show a connection
 * error toast.
 */
package app.imageverification.viewmodel

import android.os.Handler
import android.os.Looper
import api.response.ApiResult
import app.log.Logs
import app.user.coroutines.submitImageVerification
import unnamed.ToastUtils
import com.galleren.android.R
import com.galleren.android.image_verification.models.ImageVerificationSubmitResponse
import com.galleren.android.image_verification.models.SubmitImageModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

internal class SubmitForVerificationCoroutine(
    private val model: SubmitImageModel,
    private val viewModel: ImageVerificationViewModel,
    private val imagePath: String
) {
    suspend operator fun invoke() {
        Logs.setTag("ImageVerificationViewModel")
        Logs.debug("Key: $model")
        // catch sits before collect, so it handles only errors thrown by the upstream flow, not
        // errors from SubmitResultCollector's emit.
        viewModel.userRepository.submitImageVerification(model).catch {
            SubmitErrorHandler(viewModel).invoke(it)
        }.collect(
            SubmitResultCollector(
                imagePath,
                viewModel
            )
        )
    }

    class SubmitResultCollector(
        private val imagePath: String,
        private val viewModel: ImageVerificationViewModel
    ) : FlowCollector<ApiResult<ImageVerificationSubmitResponse>> {
        override suspend fun emit(value: ApiResult<ImageVerificationSubmitResponse>) {
            when (value) {
                is ApiResult.Success -> {
                    // Mutates the response object so that observers get the local path as well as
                    // the server data.
                    value.data.image = imagePath
                    viewModel.duaSharedPrefs.setVerificationModel(null)
                    viewModel.verificationResult.postValue(value.data)
                }

                is ApiResult.Loading -> {}

                else -> {}
            }
        }
    }

    class SubmitErrorHandler(private val viewModel: ImageVerificationViewModel) {
        suspend operator fun invoke(it: Throwable) {
            viewModel.uploadProgress.postValue(-1)
            // A main-looper Handler is passed because this may run off the main thread; the upload
            // listener launches it on Dispatchers.IO.
            ToastUtils.showToast(R.string.server_or_connection_error, 0, Handler(Looper.getMainLooper()))

            it.printStackTrace()
        }
    }
}
