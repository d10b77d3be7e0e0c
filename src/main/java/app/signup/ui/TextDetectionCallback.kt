/*
 * Turns one text recognition result into a textDetected flag for the oldest uploaded image, then
 * clears the gallery event once both detection queues are empty. It drains uploadedKeys the way
 * FaceDetectionCallback drains pendingImages.
 */
package app.signup.ui

import android.net.Uri
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.google.mlkit.vision.text.Text
import textdetection.CameraImageProcessor
import timber.log.Timber

class TextDetectionCallback(private val sheet: ChoosePicturesBottomSheet) : CameraImageProcessor.Callback {

    override fun onTextDetected(text: Text) {
        val logger = Timber.Forest
        logger.tag("ChoosePicturesFragment")
        val textResult = text.text
        logger.d("onSuccess: textDetected $textResult")
        sheet.viewModel.let { viewModel ->
            val detected = textResult.split(" ", "\n").size >= 5
            // Each tag call covers only the log line that follows it.
            logger.tag("TEXTDETECTION")
            logger.d("setTextDetected: $textResult")
            logger.tag("TEXTDETECTION")
            logger.d("setTextDetected-words: ${textResult.split(" ", "\n").size}")
            // The result is applied to the uri that firstOrNull takes from uploadedKeys, matched by
            // url in both lists, and that uri is then removed.
            val first: Uri? = viewModel.uploadedKeys.firstOrNull()
            // If nothing is queued, no flag is written, but the completion check still runs.
            if (first != null) {
                // The safe calls skip a list that has no value or no entry with a matching url.
                viewModel.selectedImages.value?.firstOrNull { it.url == first.toString() }?.textDetected = detected
                viewModel.images.value?.firstOrNull { it.url == first.toString() }?.textDetected = detected
                viewModel.uploadedKeys.remove(first)
            }
            // This is the same completion check as the face callback, so whichever finishes last
            // clears galleryIntentEvent.
            if (viewModel.uploadedKeys.isEmpty() && viewModel.pendingImages.isEmpty()) {
                viewModel.galleryIntentEvent.value = null
            }
        }
    }

}
