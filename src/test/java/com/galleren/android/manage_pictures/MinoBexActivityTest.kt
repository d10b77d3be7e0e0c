/*
 * Follows one picture from the photos sheet to the backend. The sheet starts MinoBexActivity for a
 * result, and the test answers that activity's gallery and crop requests with a JPEG it writes
 * itself. It then lets the upload and the confirm sheet run. Finally the picker's result is
 * delivered back to home by hand, and both the backend's picture list and the sheet's view model
 * must hold the new key.
 */
package com.galleren.android.manage_pictures

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import app.photos2.ManagePhotosSheet
import com.galleren.android.R
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.settings.SettingsScreens
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MinoBexActivityTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Test
    fun aPicturePickedInThePickerIsUploadedConfirmedAndShownInTheProfile() {
        SignedInUser.create(backend, "Pia")
        val (home, sheet) = HomeStart.openPhotosSheet(1)
        // Grants the permission the sheet checks before the photo click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(sheet.storagePermission)
        sheet.onPhotoClick(1)
        // Kept as an intent with its request code, so the picker's result can be delivered back to
        // home at the end.
        val started = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(MinoBexActivity::class.java, started.intent).setup().get()
        var choose: ChoosePicturesBottomSheet? = null
        // Polls until the choose sheet is found and its binding exists; the lambda also stores the
        // found sheet in choose.
        SignedInUser.idleUntil(10) { choose = find(picker.supportFragmentManager, ChoosePicturesBottomSheet::class.java); choose?.binding != null }

        // The gallery hands back a picture, then the crop screen its cropped copy (the device's own screens).
        choose!!.binding!!.button1.performClick()
        val picked = File(picker.cacheDir, "picked.jpg")
        // A real 300 by 400 JPEG in the cache dir, so the picker reads an actual file through the
        // URI returned to it.
        Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 150, 120)) }
            .compress(Bitmap.CompressFormat.JPEG, 90, picked.outputStream())
        val gallery = shadowOf(picker).nextStartedActivityForResult
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Waits until the picker asks for the crop screen, which is the next step after the
        // gallery answer.
        SignedInUser.idleUntil(5) { shadowOf(picker).peekNextStartedActivityForResult() != null }
        val crop = shadowOf(picker).nextStartedActivityForResult
        val cropped = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // The crop output is made by copying the picked file to the path the picker gave the crop
        // screen to write to.
        picked.copyTo(File(cropped.path!!))
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
        // The cropped URI must reach the view model's image list before the upload starts.
        SignedInUser.idleUntil(5) { picker.viewModel.images.value.orEmpty().any { it.url == cropped.toString() } }

        // Uploaded to the S3 stand-in, verified by the backend, then the confirm sheet.
        choose!!.binding!!.actionButton.performClick()
        var confirm: ConfirmPictureSelectBottomSheetFragment? = null
        SignedInUser.idleUntil(60) { confirm = find(picker.supportFragmentManager, ConfirmPictureSelectBottomSheetFragment::class.java); confirm?.view != null }
        // single() fails unless exactly one upload result exists; its key names the object fetched
        // next.
        val key = picker.viewModel.uploadResults.value!!.single().key
        assertTrue("the picture is in the bucket: $key", SignedInUser.http(backend.baseUrl() + "/standin-bucket/" + key, "GET", null, null, null).isNotEmpty())
        confirm!!.requireView().findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // The caller gets the picker's result, as the system hands it on.
        shadowOf(home).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The backend must list two pictures, with the new key second at index 1.
        SignedInUser.idleUntil(10) { SettingsScreens.backendPictures(backend).size == 2 }
        assertEquals(key, SettingsScreens.backendPictures(backend)[1])
        assertEquals(key, sheet.photoViewModel.getUploadedImages().last().url)
    }
}
