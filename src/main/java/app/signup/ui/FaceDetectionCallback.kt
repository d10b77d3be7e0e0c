/*
 * Applies one face detection result to the oldest pending gallery image, then clears the gallery
 * event once all detection work is done. The uri is taken from pendingImages, and its matching
 * entries in selectedImages and images are updated before it is dequeued. uploadedKeys, which
 * TextDetectionCallback drains, must also be empty before galleryIntentEvent is set to null, so
 * whichever callback finishes last clears it.
 */
package app.signup.ui

import android.net.Uri
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import facedetection.GalleryImageProcessor
import timber.log.Timber

/**
 * Each result is applied to the uri that firstOrNull takes from pendingImages, and that uri is then
 * removed, so results must arrive in that order.
 */
class FaceDetectionCallback(private val sheet: ChoosePicturesBottomSheet) : GalleryImageProcessor.Callback {

    override fun onFaceDetected(faceDetected: Boolean) {
        val logger = Timber.Forest
        // A tag applies only to the next log call, so it is set right before d.
        logger.tag("ChoosePicturesFragment")
        logger.d("onSuccess: faceDetected $faceDetected")
        sheet.viewModel.let { viewModel ->
            val first: Uri? = viewModel.pendingImages.firstOrNull()
            // With an empty queue no image changes, but the completion check below still runs.
            if (first != null) {
                // Entries are matched by url string, and only the first match in each list is
                // updated.
                val selected = viewModel.selectedImages.value?.firstOrNull { it.url == first.toString() }
                if (selected != null) {
                    selected.faceDetected = faceDetected
                    // A missing face marks the image as verified and invalid; a detected face
                    // leaves both flags as they were.
                    if (!faceDetected) {
                        selected.isVerified = true
                        selected.isValid = false
                    }
                }
                val available = viewModel.images.value?.firstOrNull { it.url == first.toString() }
                if (available != null) {
                    available.faceDetected = faceDetected
                    if (!faceDetected) {
                        available.isVerified = true
                        available.isValid = false
                    }
                }
                // The uri is removed only after both lists are updated, so the next result goes to
                // the next uri.
                viewModel.pendingImages.remove(first)
            }
            if (viewModel.uploadedKeys.isEmpty() && viewModel.pendingImages.isEmpty()) {
                viewModel.galleryIntentEvent.value = null
            }
        }
    }
}
