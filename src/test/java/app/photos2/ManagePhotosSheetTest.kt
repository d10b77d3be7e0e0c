/*
 * Drives ManagePhotosSheet against a running backend. A signed-in user gets three photos through a
 * PUT to users/current, then opens the sheet. Through the sheet it adds a fourth photo via the
 * picker result, drags one photo onto another, and deletes one after confirming the dialog. After
 * each step the test polls the backend's picture list until it has the expected size or order, so
 * both the sheet's requests and the stored order are checked.
 */
package app.photos2

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import app.aws.AwsInteractor
import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.settings.SettingsScreens
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ManagePhotosSheetTest {
    @get:Rule
    val running = RunningBackend()
    /**
     * Read from the rule on each access.
     */
    private val backend get() = running.server

    /** The profile tab of a user with three photos, and its photos sheet opened from the change-photo button. */
    private fun openSheet(): Pair<HomeActivity, ManagePhotosSheet> {
        SignedInUser.create(backend, "Pia")
        // Three picture URLs under the backend's base URL, in order pia-1 to pia-3.
        val urls = (1..3).map { backend.baseUrl() + "/standin-bucket/test/pia-$it.jpg" }
        // The body is {"profile":{"pictures":[...]}}, sent with the current access token as a
        // bearer token.
        SignedInUser.http(backend.serviceUrl("users-api") + "users/current", "PUT",
            JsonObject().apply { add("profile", JsonObject().apply { add("pictures", JsonArray().apply { urls.forEach { add(it) } }) }) }.toString(),
            "Bearer " + AwsInteractor.getAccessToken(), null)
        val (home, sheet) = HomeStart.openPhotosSheet(3)
        // The sheet must show the same URLs in the same order as the backend holds them.
        assertEquals(urls, sheet.photoViewModel.getUploadedImages().map { it.url })
        return home to sheet
    }

    @Test
    fun aPhotoIsAddedThroughThePickerThenPhotosAreReorderedAndDeletedOnTheBackend() {
        val (home, sheet) = openSheet()

        // an empty slot opens the picker with the photos the user has
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(sheet.storagePermission)
        // The three photos fill slots 0 to 2, so index 3 is the first free slot.
        sheet.onPhotoClick(3)
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(MinoBexActivity::class.java.name, picker.intent.component!!.className)
        // The picker is handed the user's three current photos.
        assertEquals(3, picker.intent.getParcelableArrayListExtra<android.os.Parcelable>("images_extra")!!.size)
        // what MinoBexActivity.finishWithResult hands back: the new picture's key
        val added = backend.baseUrl() + "/standin-bucket/test/pia-new.jpg"
        // The result holds one new URL and upgraded_premium false; the backend then appends the
        // URL as the fourth picture, at index 3.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("images_extra", arrayListOf(added)).putExtra("upgraded_premium", false))
        SignedInUser.idleUntil(10) { SettingsScreens.backendPictures(backend).size == 4 }
        val before = SettingsScreens.backendPictures(backend)
        assertEquals(added, before[3])

        // a drag of the first photo onto the second
        sheet.onPositionChanged(0, 1)
        SignedInUser.idleUntil(10) { SettingsScreens.backendPictures(backend) == listOf(before[1], before[0], before[2], before[3]) }
        // The assertion repeats the wait condition so that a timed-out wait fails with both lists
        // shown.
        assertEquals(listOf(before[1], before[0], before[2], before[3]), SettingsScreens.backendPictures(backend))

        // the delete button of the third photo, confirmed in the dialog
        sheet.onPhotoRemove(2)
        SignedInUser.idleUntil(2) { ShadowAlertDialog.getLatestDialog() != null }
        (ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        SignedInUser.idleUntil(10) { SettingsScreens.backendPictures(backend).size == 3 }
        assertEquals(listOf(before[1], before[0], before[3]), SettingsScreens.backendPictures(backend))
        // The sheet's view model must also drop to three photos.
        assertEquals(3, sheet.photoViewModel.countUploadedImages())
    }
}
