/*
 * Compresses a picked image and copies its date and orientation tags to the compressed file. It
 * then clears EXIF data on that file and uploads it under a random protected key.
 * UploadTransferListener turns transfer events into uploadProgress values, where -1 means failure.
 * When the transfer completes, it launches SubmitForVerificationCoroutine on the view model's
 * scope with randomPose and the key, so randomPose must be set by then.
 */
package app.imageverification.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.camera.view.ToastOrUseCasesRunnable
import androidx.lifecycle.viewModelScope
import app.aws.AwsInteractor
import app.log.Logs
import app.util2.ImageMetaDataUtils
import app.util2.formatFileSize
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.galleren.android.application.DuaApplication
import com.galleren.android.image_verification.models.SubmitImageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch
import id.zelory.compressor.Compressor
import java.io.File
import java.io.IOException
import java.util.UUID

internal class UploadImageCoroutine(
    private val image: File,
    private val viewModel: ImageVerificationViewModel,
    private val imagePath: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val file = Compressor.compress(
                DuaApplication.getInstance(),
                image
            )

            // A failed EXIF copy is only logged, so compression and upload still go ahead.
            try {
                ImageVerificationViewModel.copyExifAttributes(
                    image.absolutePath,
                    file.absolutePath
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }

            Logs.setTag("COMPRESS")
            Logs.debug("Size: ${formatFileSize(file.length())}")

            // The key is built from a fresh UUID and the compressed file's extension, so each
            // upload gets a new name.
            val key = AwsInteractor.buildProtectedKey(
                UUID.randomUUID().toString(),
                file.extension
            )

            ImageMetaDataUtils.clearExifData(file.absolutePath)
            AwsInteractor.uploadFile(
                file,
                key,
                UploadTransferListener(
                    viewModel,
                    key,
                    imagePath
                )
            )
        } catch (e: Exception) {
            // Any exception from compressing, building the key or starting the upload is reported
            // as progress -1.
            viewModel.uploadProgress.postValue(-1)
            e.printStackTrace()
        }
    }

    class UploadTransferListener(
        private val viewModel: ImageVerificationViewModel,
        private val key: String,
        private val imagePath: String
    ) : TransferListener {
        override fun onProgressChanged(
            id: Int,
            bytesCurrent: Long,
            bytesTotal: Long
        ) {
            // Float division keeps the fraction from truncating to zero: 512 of 2048 bytes gives
            // 0.25 * 100 = 25.
            val progress = (bytesCurrent.toFloat() / bytesTotal * 100).toInt()
            viewModel.uploadProgress.postValue(progress)
            Logs.setTag("ImageVerificationViewModel")
            Logs.debug(
                "ID:$id" + "|" + "bytesCurrent: $bytesCurrent" + "|" + "bytesTotal: $bytesTotal" + "|" + "$progress%"
            )
        }

        override fun onStateChanged(id: Int, state: TransferState) {
            if (TransferState.COMPLETED == state) {
                Logs.setTag("ImageVerificationViewModel")
                Logs.debug("State: " + state.name)
                // Progress is set to 100 on completion, whatever the last progress callback
                // reported.
                viewModel.uploadProgress.postValue(100)
                val model = SubmitImageModel(
                    viewModel.randomPose,
                    key
                )
                // Submission runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // if the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SubmitForVerificationCoroutine(
                        model,
                        viewModel,
                        imagePath
                    )()
                }
            } else if (TransferState.FAILED == state) {
                // A FAILED state is reported the same way as onError: progress -1 and an "Upload
                // Failed!" toast posted to the main looper.
                viewModel.uploadProgress.postValue(-1)
                Handler(Looper.getMainLooper()).post(ToastOrUseCasesRunnable(0, 1, "Upload Failed!"))
            }
        }

        override fun onError(id: Int, ex: Exception) {
            ex.printStackTrace()
            viewModel.uploadProgress.postValue(-1)
            Handler(Looper.getMainLooper()).post(ToastOrUseCasesRunnable(0, 1, "Upload Failed!"))
            ex.printStackTrace()
        }
    }
}
