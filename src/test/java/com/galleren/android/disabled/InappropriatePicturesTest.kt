/*
 * Drives the disabled-user flow end to end against the backend rule. A signed-in user gets two
 * pictures through the users API and is then disabled for the second one. The test walks the app
 * from the disabled screen's reason list into the pictures page, removes the flagged picture
 * through the page's confirmation dialog, and waits until the backend no longer holds it. It then
 * presses done, which must return to the reasons list and leave the backend marking the first
 * disabled reason resolved. Every step polls with SignedInUser.idleUntil because the app's work is
 * asynchronous, so a step runs only once the state it depends on has appeared.
 */
package com.galleren.android.disabled

import android.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.aws.AwsInteractor
import com.galleren.android.disabled.ui.DisabledProfileFragment
import com.galleren.android.disabled.ui.InappropriatePicturesFragment
import com.galleren.android.settings.SettingsScreens
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A user disabled for a picture. A class of its own, so the app starts in a fresh process: run after
 * DisabledActivityTest's test in the same JVM, the pictures page showed the user's stored pictures from before.
 */
@RunWith(RobolectricTestRunner::class)
class InappropriatePicturesTest {
    @get:Rule
    val running = RunningBackend()
    /**
     * A getter rather than a stored value, so each use reads the rule's current server.
     */
    private val backend get() = running.server

    /** The pictures page: the flagged picture removed, done resolves the reason. */
    @Test
    fun aUserDisabledForAPictureRemovesItAndResolvesTheReason() {
        SignedInUser.create(backend, "Iris").let { user ->
            val urls = (1..2).map { backend.baseUrl() + "/standin-bucket/test/iris-$it.jpg" }
            // The pictures go onto the profile with the user's own token before the disable call,
            // so urls[1] is a picture the profile already holds when it is flagged.
            SignedInUser.http(backend.serviceUrl("users-api") + "users/current", "PUT",
                JsonObject().apply { add("profile", JsonObject().apply { add("pictures", JsonArray().apply { urls.forEach { add(it) } }) }) }.toString(),
                "Bearer " + AwsInteractor.getAccessToken(), null)
            backend.disableUser(user.cognitoUserId, "inappropriate_pictures", urls[1], true)
        }
        // The flagged URL is read back from the backend's list, so later checks compare against
        // the value as the backend returns it.
        val flagged = SettingsScreens.backendPictures(backend)[1]

        val screen = HomeStart.openDisabledScreen().second
        val navHost = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // A function, not a value: the primary navigation fragment changes as the test moves
        // between pages, so each call reads the current one.
        fun shown() = navHost.childFragmentManager.primaryNavigationFragment
        val reasons = (shown() as DisabledProfileFragment).view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.galleren.android.R.id.rv_disabled_options)
        assertTrue("the reason is listed", SignedInUser.idleUntil { reasons.childCount == 1 })

        reasons.getChildAt(0).performClick()
        assertTrue("the pictures page shows the flagged picture", SignedInUser.idleUntil {
            (shown() as? InappropriatePicturesFragment)?.minoBexViewModel?.imagesLiveData?.value?.any { it.url == flagged && it.isMandatory == true } == true
        })
        val page = shown() as InappropriatePicturesFragment
        assertEquals(false, page.binding!!.doneBtn.isEnabled)
        // Position 1 is the same index the flagged URL had in the backend's list.
        page.onPhotoRemove(1)
        // This wait's result isn't asserted; the cast on the next line fails if no dialog
        // appeared.
        SignedInUser.idleUntil(2) { ShadowAlertDialog.getLatestDialog() != null }
        (ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("the backend no longer holds the picture", SignedInUser.idleUntil(10) { flagged !in SettingsScreens.backendPictures(backend) })
        assertTrue("done is enabled", SignedInUser.idleUntil(10) { page.binding?.doneBtn?.isEnabled == true })

        // With the pictures changed, the page resolves the reason three seconds (real time) after saving them.
        page.binding!!.doneBtn.performClick()
        // The long wait covers the three-second real-time delay as well as the save round trips.
        assertTrue("back on the reasons", SignedInUser.idleUntil(90) { shown() is DisabledProfileFragment })
        assertTrue("the backend records the reason resolved", SignedInUser.idleUntil(10) {
            SettingsScreens.backendUser(backend).getAsJsonArray("disabledReasons")[0].asJsonObject.get("isResolved").asBoolean
        })
    }
}
