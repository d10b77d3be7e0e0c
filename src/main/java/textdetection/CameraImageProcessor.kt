/*
 * Runs an ML Kit Latin-script text recognizer inside the shared vision processor base.
 * requestDetection hands each image to the recognizer and returns its Task. onSuccess passes the
 * resulting Text whole to the callback. onFailure only logs, so the callback hears nothing for an
 * image whose recognition failed. The recognizer is created with the processor and is released in
 * stop.
 */
package textdetection

import android.content.Context
import app.vision.base.VisionProcessorBase
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import timber.log.Timber

/**
 * Text recognition on a picked picture: hands the recognized text to the callback.
 */
class CameraImageProcessor(context: Context, private val callback: Callback) :
    VisionProcessorBase<Text>(context) {

    interface Callback {
        fun onTextDetected(text: Text)
    }

    private val recognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    override fun requestDetection(image: InputImage): Task<Text> = recognizer.process(image)

    override fun onSuccess(results: Text) {
        callback.onTextDetected(results)
    }

    override fun onFailure(ex: Exception) {
        Timber.tag("CameraImageProcessor").e(ex, "Text recognition failed")
    }

    override fun stop() {
        // The base stops first and the recognizer is closed after, so the base's teardown runs
        // while the recognizer is still open.
        super.stop()
        recognizer.close()
    }
}
