package com.galleren.android.image_verification

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.camera.core.ImageCapture
import app.badge.dialog.PhotoSaveCallback
import app.badge.dialog.VerificationResultFragment
import com.galleren.android.image_verification.fragments.CameraImageVerificationFragment
import com.galleren.android.image_verification.fragments.IsPoseRightDialogFragment
import com.galleren.android.image_verification.fragments.ShowPoseFragment
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.settings.SettingsScreens
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import notification2.NotificationStrings
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageVerificationActivityTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn("Vera") }
    private val backend get() = running.server

    @Test
    fun aSelfieInThePoseIsUploadedSubmittedAndTheResultShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*ShowPoseFragment.storagePermissions.toTypedArray())
        val activity = Robolectric.buildActivity(ImageVerificationActivity::class.java).setup().get()
        SignedInUser.idleUntil(5) { find(activity.supportFragmentManager, ShowPoseFragment::class.java)?.view != null }
        find(activity.supportFragmentManager, ShowPoseFragment::class.java)!!.requireView().findViewById<android.view.View>(com.galleren.android.R.id.primaryButton).performClick()
        var camera: CameraImageVerificationFragment? = null
        // Robolectric's device has no camera: CameraX starts (in real time) but finds none to bind the preview and capture to.
        var noCamera: IllegalArgumentException? = null
        for (i in 0 until 300) {
            try {
                shadowOf(android.os.Looper.getMainLooper()).idle()
            } catch (e: IllegalArgumentException) {
                noCamera = e
                break
            }
            Thread.sleep(100)
        }
        assertTrue(noCamera?.message, noCamera?.message?.startsWith("No available camera") == true)
        SignedInUser.idleUntil(5) { camera = find(activity.supportFragmentManager, CameraImageVerificationFragment::class.java); camera?.view != null }

        // No camera device under Robolectric: a picture file stands in for the shot CameraX would have saved.
        val shot = File(camera!!.outputDirectory, "shot.jpg")
        Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 150, 120)) }
            .compress(Bitmap.CompressFormat.JPEG, 90, shot.outputStream())
        PhotoSaveCallback(camera!!, activity.window.attributes, 0.5f, shot).onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(shot)))
        SignedInUser.idleUntil(3) { camera!!.childFragmentManager.findFragmentByTag("iPoseRight")?.view != null }
        val poseRight = camera!!.childFragmentManager.findFragmentByTag("iPoseRight") as IsPoseRightDialogFragment
        poseRight.requireView().findViewById<android.view.View>(com.galleren.android.R.id.actionButton).performClick()

        SignedInUser.idleUntil(20) { camera!!.childFragmentManager.findFragmentByTag("imageSubmittedDialog") != null }
        val result = camera!!.childFragmentManager.findFragmentByTag("imageSubmittedDialog") as VerificationResultFragment?
        assertNotNull("the result screen follows the submission", result)
        assertTrue(result!!.requireArguments().getBoolean("verification_submitted"))
        assertEquals("processing", SettingsScreens.backendUser(backend).get("badge2").asString)
    }

    /** A submission clears the stored verification model (setVerificationModel(null)): reading it then gives none. */
    @Test
    fun theClearedVerificationModelReadsAsNone() {
        val prefs = NotificationStrings(RuntimeEnvironment.getApplication())
        prefs.setVerificationModel(null)
        assertNull(prefs.getVerificationModel())
    }
}
