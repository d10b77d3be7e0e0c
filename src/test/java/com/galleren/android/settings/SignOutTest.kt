package com.galleren.android.settings

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.aws.AwsInteractor
import app.settings.SettingsSection
import app.settings.items.SettingsItem
import app.settings2.SettingsItemClickListener
import backend.BackendServer
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.settings.fragments.SettingsFragment
import com.galleren.android.testing.SignedInUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        backend = SettingsScreens.signedIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun signingOutWipesTheSessionAndReturnsToTheStartScreen() {
        val activity = SettingsScreens.open(null)
        val host = activity.supportFragmentManager.findFragmentById(R.id.settings_nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        // the sign-out button row (the adapter's click calls the fragment's SettingsItemClickListener with it)
        val adapter = fragment.binding!!.list.adapter!!
        @Suppress("UNCHECKED_CAST")
        val items = adapter.javaClass.getDeclaredField("settingsItems").apply { isAccessible = true }.get(adapter) as List<SettingsItem?>
        val signOut = items.filterNotNull().first { it.section == SettingsSection.BOTTOM }
        // A user who signed in through a partner and set up no credentials of their own (custom:IsCredentialUser
        // false) is asked to confirm (a credential user gets the login info sheet: SignOutCredentialUserTest).
        (RuntimeEnvironment.getApplication() as DuaApplication).cachedPremium = false
        SettingsItemClickListener(fragment).invoke(signOut)
        SignedInUser.idleUntil(2) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = app.nextStartedActivity
        SignedInUser.idleUntil(10) { next = next ?: app.nextStartedActivity; next != null }
        assertEquals("com.galleren.android.login.StartActivity", next?.component?.className)
        // the local data is wiped off the main thread
        assertTrue("signed out", SignedInUser.idleUntil(10) { !AwsInteractor.isSignedIn })
    }
}
