/*
 * Runs ML Kit face detection on each image passed to requestDetection. It reports to the callback
 * whether at least one face was found. An image with no faces reports false.
 */
package facedetection

import android.content.Context
import app.vision.base.VisionProcessorBase
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import timber.log.Timber

/**
 * Face detection on a picked picture: tells the callback whether the picture shows a face.
 */
class GalleryImageProcessor(context: Context, private val callback: Callback) :
    VisionProcessorBase<List<Face>>(context) {

    interface Callback {
        fun onFaceDetected(faceDetected: Boolean)
    }

    /**
     * Client with default options; stop() closes it, so it is not used afterward.
     */
    private val detector: FaceDetector = FaceDetection.getClient()

    override fun requestDetection(image: InputImage): Task<List<Face>> = detector.process(image)

    override fun onSuccess(results: List<Face>) {
        callback.onFaceDetected(results.isNotEmpty())
    }

    /**
     * The callback is not called on failure; the error is only logged.
     */
    override fun onFailure(ex: Exception) {
        Timber.tag("GalleryImageProcessor").e(ex, "Face detection failed")
    }

    override fun stop() {
        super.stop()
        // Closed after the base class stops, so no further requests reach it.
        detector.close()
    }
}
