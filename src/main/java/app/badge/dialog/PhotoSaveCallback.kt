/*
 * Handles the result of a CameraX capture written to a file. On failure it logs and, if the
 * fragment is still capturing, hides the divider and restores brightness at once. On success it
 * posts that same restore to the main looper. It then posts the saved URI, haptic feedback and
 * shutter sound to the fragment, opens IsPoseRightDialogFragment with the pose and photo URIs, and
 * hands the file to the media scanner. The fragment's isCapturing flag alone decides whether
 * screen state is restored.
 */
package app.badge.dialog

import android.content.Intent
import android.hardware.Camera
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.net.toFile
import com.galleren.android.image_verification.fragments.CameraImageVerificationFragment
import com.galleren.android.image_verification.fragments.IsPoseRightDialogFragment
import timber.log.Timber
import java.io.File

class PhotoSaveCallback(
    private val fragment: CameraImageVerificationFragment,
    private val layoutParams: WindowManager.LayoutParams,
    private val brightness: Float,
    private val file: File,
) : ImageCapture.OnImageSavedCallback {
    /**
     * The restore here runs inline, without being posted to the main looper, and reuses the
     * layoutParams object given to the constructor rather than reading the window again.
     */
    override fun onError(exc: ImageCaptureException) {
        val logger = Timber.Forest
        logger.tag("CameraImageVerification")
        logger.e(exc, "Photo capture failed: ${exc.message}")
        if (fragment.isCapturing) {
            fragment.binding!!.dividerView.visibility = View.GONE
            layoutParams.screenBrightness = brightness
            fragment.requireActivity()
                .window.attributes = layoutParams
        }
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        if (fragment.isCapturing) {
            Handler(Looper.getMainLooper()).post(BrightnessRestoreRunnable(fragment, brightness))
        }
        // When CameraX reports no URI, the fallback builds a file: URI from the target file, which
        // is the form that the toFile() calls below accept.
        val savedUri = output.savedUri ?: Uri.fromFile(file)
        val logger = Timber.Forest
        logger.tag("CameraImageVerification")
        logger.d("Photo capture succeeded: $savedUri")
        // This block goes to the same main looper after the restore runnable, so when both are
        // posted the brightness is restored before the URI is stored and the shutter sound plays.
        Handler(Looper.getMainLooper()).post {
            fragment.realPhotoUri = savedUri
            fragment.binding!!.root.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            fragment.playShutterSound()
        }
        val pose = fragment.viewModel.randomImage
        val realPhotoUri = savedUri.toString()
        val dialogFragment = IsPoseRightDialogFragment()
        val args = Bundle()
        // VerificationResultFragment reads these same key names, pose_uri and camera_image_uri,
        // from its arguments.
        args.putString("pose_uri", pose)
        args.putString("camera_image_uri", realPhotoUri)
        dialogFragment.arguments = args
        dialogFragment.show(fragment.childFragmentManager, "iPoseRight")

        //Broadcast an image that was captured as a file with versions prior to N
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            fragment.requireActivity().sendBroadcast(Intent(Camera.ACTION_NEW_PICTURE, savedUri))
        }

        // The MIME type comes from the file extension, so photo.jpg gives jpg and then image/jpeg;
        // an extension the map does not know gives a null type passed to the scanner.
        val mimeExtension = savedUri.toFile().extension
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeExtension)
        MediaScannerConnection.scanFile(
            fragment.context,
            arrayOf(savedUri.toFile().absolutePath), arrayOf(mimeType)
        ) { _, _ ->
        }
    }


}
