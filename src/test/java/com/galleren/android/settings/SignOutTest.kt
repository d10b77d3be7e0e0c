package com.galleren.android.settings

import androidx.appcompat.app.AlertDialog
import app.aws.AwsInteractor
import app.settings.SettingsSection
import app.settings2.SettingsItemClickListener
import com.galleren.android.application.DuaApplication
import com.galleren.android.settings.fragments.SettingsFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }

    @Test
    fun signingOutWipesTheSessionAndReturnsToTheStartScreen() {
        val activity = SettingsScreens.open(null)
        val fragment = SettingsScreens.current(activity) as SettingsFragment
        // the sign-out button row (the adapter's click calls the fragment's SettingsItemClickListener with it)
        val signOut = SettingsScreens.row(activity) { it.section == SettingsSection.BOTTOM }
        // A user who signed in through a partner and set up no credentials of their own (custom:IsCredentialUser
        // false) is asked to confirm (a credential user gets the login info sheet: SignOutCredentialUserTest).
        (RuntimeEnvironment.getApplication() as DuaApplication).cachedPremium = false
        SettingsItemClickListener(fragment).invoke(signOut)
        SignedInUser.idleUntil(2) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val next = SignedInUser.nextStartedActivity(10)
        assertEquals("com.galleren.android.login.StartActivity", next?.component?.className)
        // the local data is wiped off the main thread
        assertTrue("signed out", SignedInUser.idleUntil(10) { !AwsInteractor.isSignedIn })
    }

    /** A user whose device is registered for pushes: the device is removed from the account, then the session ends. */
    @Test
    fun signingOutRemovesTheRegisteredDeviceAndReturnsToTheStartScreen() {
        val token = "device-" + System.nanoTime()
        val device = running.server.serviceUrl("notifications-api") + "devices/tokens/$token"
        val bearer = "Bearer " + AwsInteractor.getAccessToken()
        SignedInUser.http(device, "POST", "{}", bearer, null)
        (RuntimeEnvironment.getApplication() as DuaApplication).duaSharedPrefs.setDeviceToken(token)
        val activity = SettingsScreens.open(null)
        val fragment = SettingsScreens.current(activity) as SettingsFragment
        (RuntimeEnvironment.getApplication() as DuaApplication).cachedPremium = false
        SettingsItemClickListener(fragment).invoke(SettingsScreens.row(activity) { it.section == SettingsSection.BOTTOM })
        assertTrue(SignedInUser.idleUntil(5) { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val next = SignedInUser.nextStartedActivity(10)
        assertEquals("com.galleren.android.login.StartActivity", next?.component?.className)
        assertTrue("signed out", SignedInUser.idleUntil(10) { !AwsInteractor.isSignedIn })
        assertTrue("the device is no longer the user's", runCatching { SignedInUser.http(device, "DELETE", null, bearer, null) }.isFailure)
    }
}
