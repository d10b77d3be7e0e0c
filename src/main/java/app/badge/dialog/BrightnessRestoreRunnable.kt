/*
 * Runnable that hides the fragment's divider view and writes a stored brightness back into the
 * activity window, posted to the main looper by PhotoSaveCallback after a successful capture.
 */
package app.badge.dialog

import android.view.View
import com.galleren.android.image_verification.fragments.CameraImageVerificationFragment

/**
 * Hides the capture overlay and restores the given screen brightness.
 */
class BrightnessRestoreRunnable(
    private val fragment: CameraImageVerificationFragment,
    private val brightness: Float
) :
    Runnable {
    override fun run() {
        fragment.binding!!.dividerView.visibility = View.GONE
        // The edited attributes must be assigned back through the window's setter, because that
        // assignment is what makes the window apply the new brightness.
        val layoutParams = fragment.requireActivity().window.attributes
        layoutParams.screenBrightness = brightness
        fragment.requireActivity()
            .window.attributes = layoutParams
    }
}
