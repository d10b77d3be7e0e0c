package com.galleren.android.home

import android.content.Intent
import android.net.Uri
import app.dialog2.ReasonsDialogFragment
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A screen named by a link or push: stored while the app was closed, it opens when home starts; over the running
 * app, the splash hands it on to home.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenLinksTest {
    @get:Rule
    val running = RunningBackend()

    @Test
    fun aStoredScreenOpensAtHomesStartAndALinkedOneOverHome() {
        SignedInUser.create(running.server)
        // as the splash stores a link's screen when the app wasn't running
        DuaApplication.instance.duaSharedPrefs.setLastMessage("change-location")
        val home = HomeStart.fromSplashToHome()!!
        val next = SignedInUser.nextStartedActivity(20)
        assertEquals("home opens the change-location screen", ChangeLocationActivity::class.java.name, next?.component?.className)
        assertNotNull("with the user", next!!.getParcelableExtra<UserModel>("UserModel"))
        assertEquals("read once", "", home.duaSharedPrefs.getStringPref(R.string.gcm_last_message_key, false))

        // the link opens the launcher over the running app, which hands the screen on to home
        val link = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/app?screen=liked-you")))
        shadowOf(link.get()).setIsTaskRoot(false)
        link.setup()
        assertTrue("the liked-you tab shows", SignedInUser.idleUntil(10) { home.navController!!.currentDestination!!.id == R.id.likedYouFragment })
        assertEquals(R.id.likedYouFragment, home.binding!!.navigation.selectedItemId)

        // premium-popup: the premium overview dialog, its layout found through the binder mapper
        home.openScreen("premium-popup")
        assertTrue("the premium popup shows", SignedInUser.idleUntil(10) {
            (home.supportFragmentManager.findFragmentByTag("dialog") as? ReasonsDialogFragment)?.dialog?.isShowing == true
        })

        // invite-a-friend: as the profile tab's refer button, the share chooser with a short link
        SignedInUser.installShareTarget()
        home.openScreen("invite-a-friend")
        val (text, shortLink) = SignedInUser.sharedShortLink()
        assertEquals(home.getString(R.string.share_profile_template, shortLink), text)
    }
}
