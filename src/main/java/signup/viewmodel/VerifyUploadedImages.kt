/*
 * Runs verifyImages with the repository's user service and the verification model inside a flow,
 * and hands each emitted result to VerifyUploadedImagesCoroutine. On failure the flow's catch
 * clears the submit event, shows a generic error message and prints the trace.
 */
package signup.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.camera.view.ToastOrUseCasesRunnable
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.signup.models.ImageVerificationModel
import app.user.coroutines.verifyImages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class VerifyUploadedImages(
    private val viewModel: ChoosePictureViewModel,
    private val verificationModel: ImageVerificationModel
) {
    suspend fun run() {
        flow { verifyImages(viewModel.userRepository.userService, verificationModel) }
            .catch { t ->
                viewModel.submitEvent.postValue(null)
                // submitEvent is cleared first. It and ToastOrUseCasesRunnable, carrying the error string, are posted to
                // the main looper, because catch runs on the collector's (background) context.
                Handler(Looper.getMainLooper())
                    .post(
                        ToastOrUseCasesRunnable(
                            0,
                            1,
                            DuaApplication.instance.getString(R.string.an_error_occurred)
                        )
                    )
                t.printStackTrace()
            }
            .collect {
                // Each result is handled on the main dispatcher, so VerifyUploadedImagesCoroutine
                // runs on the main thread whatever context run is collected in.
                withContext(Dispatchers.Main) {
                    VerifyUploadedImagesCoroutine(
                        verifyResult = it,
                        viewModel = viewModel
                    ).run()
                }
            }
    }
}
