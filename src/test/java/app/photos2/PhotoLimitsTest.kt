package app.photos2

import app.aws.AwsInteractor
import com.galleren.android.R
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.premium_subscription.PremiumActivity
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

/** The photo limit of the photos sheet: a free user's slots past six lead to premium, not to the picker. */
@RunWith(RobolectricTestRunner::class)
class PhotoLimitsTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    private fun urls(photos: Int) = (1..photos).map { backend.baseUrl() + "/standin-bucket/test/lena-$it.jpg" }

    private fun putPictures(photos: Int) {
        SignedInUser.http(backend.serviceUrl("users-api") + "users/current", "PUT",
            JsonObject().apply { add("profile", JsonObject().apply { add("pictures", JsonArray().apply { urls(photos).forEach { add(it) } }) }) }.toString(),
            "Bearer " + AwsInteractor.getAccessToken(), null)
    }

    /** The photos sheet opened from the profile tab's change-photo button, once it shows the user's photos. */
    private fun reopen(home: com.galleren.android.home.HomeActivity, photos: Int): ManagePhotosSheet {
        home.profileFragment!!.binding!!.changePhotoButton.performClick()
        var sheet: ManagePhotosSheet? = null
        SignedInUser.idleUntil(10) {
            sheet = home.profileFragment!!.childFragmentManager.findFragmentByTag("ProfileImageBottomSheet") as ManagePhotosSheet?
            sheet?.photoViewModel?.countUploadedImages() == photos
        }
        assertEquals(urls(photos), sheet!!.photoViewModel.getUploadedImages().map { it.url })
        return sheet!!
    }

    private fun openSheet(photos: Int): Pair<com.galleren.android.home.HomeActivity, ManagePhotosSheet> {
        SignedInUser.create(backend, "Lena")
        putPictures(photos)
        val home = HomeStart.fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.profileFragment
        SignedInUser.idleUntil(10) { home.profileFragment?.binding != null }
        val sheet = reopen(home, photos)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(sheet.storagePermission)
        return home to sheet
    }

    @Test
    fun slotsPastSixNeedPremiumForAFreeUserWhileEarlierSlotsOpenThePicker() {
        val (home, sheet) = openSheet(7)
        // the paywall is offered on a device with Play billing and the remote config's buy-impressions flag on
        // (Robolectric has no Play Store and the config fetch fails here; the user stays unpaid)
        com.galleren.android.application.DuaApplication.instance.isPlayBillingEnabled = true
        com.galleren.android.application.DuaApplication.instance.isBuyImpressionsEnabled = true
        while (shadowOf(home).nextStartedActivityForResult != null) { /* what the start itself launched */ }
        sheet.onPhotoClick(6)
        SignedInUser.idleUntil(2) { false }
        assertEquals(PremiumActivity::class.java.name, shadowOf(home).nextStartedActivityForResult?.intent?.component?.className)
        sheet.onPhotoClick(2)
        assertEquals(MinoBexActivity::class.java.name, shadowOf(home).nextStartedActivityForResult?.intent?.component?.className)
    }
}
