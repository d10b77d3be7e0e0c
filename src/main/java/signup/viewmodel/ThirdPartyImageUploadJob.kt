/*
 * Compresses a picked image, uploads it under a new random protected key and reports the result
 * through viewModel.communitiesResult. Completion posts Success carrying the key, while a FAILED
 * state or a transfer error posts Error wrapping ImageUploadFailedException and shows a toast. The
 * function returns once the transfer is started, and the outcome arrives later through the
 * TransferListener callbacks. An exception raised before or while starting the upload is only
 * printed, and then no outcome is posted.
 */
package signup.viewmodel

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.aws.AwsInteractor
import app.util2.ImageMetaDataUtils
import app.util2.formatFileSize
import api.response.ApiOutcome
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.galleren.android.application.DuaApplication
import com.galleren.android.exceptions.ImageUploadFailedException
import id.zelory.compressor.Compressor
import timber.log.Timber
import java.io.File
import java.util.UUID

internal suspend fun uploadThirdPartyImage(image: File, viewModel: SharedSignUpViewModel) {
    try {
        val context = DuaApplication.getInstance()
        // Every later step in this function works on the compressed copy, never on image itself.
        val compressedImageFile = Compressor.compress(context, image)
        val logger = Timber.Forest
        logger.tag("COMPRESS")
        logger.d("Size: ${formatFileSize(compressedImageFile.length())}")
        // A fresh UUID on each call gives every upload its own key. The listener captures that key
        // and posts it as the success value.
        val key = AwsInteractor.buildProtectedKey(UUID.randomUUID().toString(), compressedImageFile.extension)
        // Runs after the key is built, so extension sees the file before its metadata is stripped.
        ImageMetaDataUtils.clearExifData(compressedImageFile.absolutePath)
        AwsInteractor.uploadFile(
            compressedImageFile, key,
            object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    // States other than COMPLETED and FAILED post nothing to communitiesResult.
                    if (TransferState.COMPLETED == state) {
                        val stateLogger = Timber.Forest
                        stateLogger.tag("SharedSignUpViewModel")
                        stateLogger.d("State: ${state.name}")
                        viewModel.communitiesResult.value = ApiOutcome.Success(key)
                    } else if (TransferState.FAILED == state) {
                        viewModel.communitiesResult.value =
                            ApiOutcome.Error(
                                ImageUploadFailedException(
                                    state.name
                                )
                            )
                        // Posting to the main looper lets the toast show from whichever thread the
                        // listener runs on.
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(DuaApplication.getInstance(), "Upload Failed!", Toast.LENGTH_LONG).show()
                        }
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    val progressLogger = Timber.Forest
                    progressLogger.tag("SharedSignUpViewModel")
                    // Converting to Float first avoids integer division. For example, 512 of 2048
                    // bytes gives 0.25 × 100 = 25%, where Long division would give 0.
                    val percentage = (bytesCurrent / bytesTotal.toFloat() * 100).toInt()
                    progressLogger.d("ID:$id|bytesCurrent: $bytesCurrent|bytesTotal: $bytesTotal|$percentage%")
                }

                override fun onError(id: Int, ex: Exception) {
                    ex.printStackTrace()
                    viewModel.communitiesResult.value =
                        ApiOutcome.Error(ImageUploadFailedException(ex.message ?: "Error"))
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(DuaApplication.getInstance(), "Upload Failed!", Toast.LENGTH_LONG).show()
                    }
                    ex.printStackTrace()
                }
            }
        )
    } catch (ex: Exception) {
        // Failures in compression, key building, metadata stripping or starting the upload end
        // here and leave communitiesResult unchanged.
        ex.printStackTrace()
    }
}
