/*
 * Drives the Instagram connection from the profile editor under Robolectric. The test opens the
 * edit screen and waits for its fragment's binding, then taps the Instagram card and waits until
 * the latest dialog is a LoginDialog. Rather than loading a page, it calls the dialog WebView's
 * client onPageFinished by hand with a link-shim URL. The backend is then polled until the user's
 * instagramStatus reads connected.
 */
package com.galleren.android.profile_new.editprofile

import android.webkit.WebView
import app.login2.LoginDialog
import com.galleren.android.R
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.settings.SettingsScreens
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InstagramConnectTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn("Ines") }
    private val backend get() = running.server

    @Test
    fun theCodeFromTheAuthorizePageConnectsInstagram() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        SignedInUser.idleUntil(5) { find(activity.supportFragmentManager, EditProfileFragment::class.java)?.binding != null }
        val edit = find(activity.supportFragmentManager, EditProfileFragment::class.java)!!
        // The never-true condition just lets two wait units pass before the card is tapped.
        SignedInUser.idleUntil(2) { false }
        edit.binding!!.cardInstagram.performClick()
        // The dialog may be shown a little after the click, so the cast below waits on this check.
        SignedInUser.idleUntil(2) { ShadowDialog.getLatestDialog() is LoginDialog }
        val login = ShadowDialog.getLatestDialog() as LoginDialog
        val web = login.findViewById<WebView>(R.id.webView)

        // Instagram's authorize page (outside) ends on its link shim carrying the redirect address with the code
        val redirect = java.net.URLEncoder.encode("https://www.redirect-host.example/?code=ig-code-123#_", "UTF-8")
        // URLEncoder form-encodes the redirect so it fits whole into the u parameter. The client
        // must find the code inside that parameter for the connection to go through.
        shadowOf(web).webViewClient.onPageFinished(web, "https://l.instagram.com/?u=$redirect")
        // The status changes on the backend after the code is sent, so it is polled for up to ten
        // units before the final assert.
        SignedInUser.idleUntil(10) { SettingsScreens.backendUser(backend).get("instagramStatus").asString == "connected" }
        assertEquals("connected", SettingsScreens.backendUser(backend).get("instagramStatus").asString)
    }
}
