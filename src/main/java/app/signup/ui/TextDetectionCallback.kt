package app.signup.ui

import android.net.Uri
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import textdetection.CameraImageProcessor

class TextDetectionCallback(private val sheet: ChoosePicturesBottomSheet) : CameraImageProcessor.Callback {

    override fun onTextDetected(text: sb.a_2) {
        val logger = mf.a_2.a
        logger.i("ChoosePicturesFragment")
        val textResult = text.text
        logger.b("onSuccess: textDetected $textResult")
        sheet.viewModel.let { viewModel ->
            val detected = textResult.split(" ", "\n").size >= 5
            logger.i("TEXTDETECTION")
            logger.b("setTextDetected: $textResult")
            logger.i("TEXTDETECTION")
            logger.b("setTextDetected-words: ${textResult.split(" ", "\n").size}")
            // The result is applied to the uri that kd.a0_2.I takes from uploadedKeys, matched by
            // url in both lists, and that uri is then removed.
            val first: Uri? = kd.a0_2.I(viewModel.uploadedKeys)
            if (first != null) {
                viewModel.selectedImages.value?.firstOrNull { it.url == first.toString() }?.textDetected = detected
                viewModel.images.value?.firstOrNull { it.url == first.toString() }?.textDetected = detected
                viewModel.uploadedKeys.remove(first)
            }
            if (viewModel.uploadedKeys.isEmpty() && viewModel.pendingImages.isEmpty()) {
                viewModel.galleryIntentEvent.value = null
            }
        }
    }

}
