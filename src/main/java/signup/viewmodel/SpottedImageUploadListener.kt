/*
 * Turns S3 transfer callbacks into a lookupResult outcome for the view model. Completion yields
 * Success with the uploaded key. An error or a FAILED state yields Error and posts an
 * upload-failed toast through the main looper.
 */
package signup.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.camera.view.ToastOrUseCasesRunnable
import api.response.ApiOutcome
import app.log.Logs
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.galleren.android.exceptions.ImageUploadFailedException

class SpottedImageUploadListener(private val viewModel: SharedSignUpViewModel, private val key: String) : TransferListener {
    override fun onError(id: Int, ex: Exception) {
        ex.printStackTrace()
        viewModel.lookupResult.value = ApiOutcome.Error(ImageUploadFailedException(ex.message ?: "Error"))
        Handler(Looper.getMainLooper()).post(ToastOrUseCasesRunnable(0, 1, "Upload Failed!"))

        ex.printStackTrace()
    }

    /**
     * States other than COMPLETED and FAILED, such as in-progress or paused ones, change nothing.
     */
    override fun onStateChanged(id: Int, state: TransferState) {
        if (TransferState.COMPLETED == state) {
            Logs.broadcaster.apply {
                setTag("SharedSignUpViewModel")
                debug("State: ${state.name}")
            }
            // The key given at construction tells observers where the image was stored.
            viewModel.lookupResult.value = ApiOutcome.Success(key)
        } else if (TransferState.FAILED == state) {
            viewModel.lookupResult.value = ApiOutcome.Error(ImageUploadFailedException(state.name))
            Handler(Looper.getMainLooper()).post(ToastOrUseCasesRunnable(0, 1, "Upload Failed!"))
        }
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // Converting to float before dividing avoids integer truncation: 512 of 2048 bytes gives
        // 25. A bytesTotal of zero gives NaN or Infinity, which toInt maps to 0 or Int.MAX_VALUE.
        val percentDone = (bytesCurrent.toFloat() / bytesTotal * 100).toInt()
        Logs.broadcaster.apply {
            setTag("SharedSignUpViewModel")
            debug("ID:$id|bytesCurrent: $bytesCurrent|bytesTotal: $bytesTotal|$percentDone%")
        }
    }
}
