package com.galleren.android.settings

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.aws.AwsInteractor
import app.settings.SettingsSection
import app.settings.items.SettingsItem
import backend.BackendServer
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.login.fragments.LoginInfoBottomSheetFragment
import com.galleren.android.settings.fragments.SettingsFragment
import com.galleren.android.testing.SignedInUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignOutCredentialUserTest {
    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        backend = SettingsScreens.signedIn()
    }

    @After
    fun stop() = backend.stop()

    /** A user with an e-mail and password is shown how they sign in again, confirms, and is signed out. */
    @Test
    fun theLoginInfoSheetConfirmsAndSignsOut() {
        val activity = SettingsScreens.open(null)
        val host = activity.supportFragmentManager.findFragmentById(R.id.settings_nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        val adapter = fragment.binding!!.list.adapter!!
        @Suppress("UNCHECKED_CAST")
        val items = adapter.javaClass.getDeclaredField("settingsItems").apply { isAccessible = true }.get(adapter) as List<SettingsItem?>
        // custom:IsCredentialUser is true for this account
        (RuntimeEnvironment.getApplication() as DuaApplication).cachedPremium = true
        app.settings2.SettingsItemClickListener(fragment).invoke(items.filterNotNull().first { it.section == SettingsSection.BOTTOM })
        SignedInUser.idleUntil(2) { false }

        val sheet = host.childFragmentManager.fragments.filterIsInstance<LoginInfoBottomSheetFragment>().firstOrNull()
        assertNotNull("the login info sheet is shown", sheet)
        assertEquals(SettingsScreens.user.email, sheet!!.viewModel.account.value?.email)
        SettingsScreens.views(sheet.requireDialog().window!!.decorView).filterIsInstance<android.widget.Button>().first().performClick()
        SignedInUser.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = app.nextStartedActivity
        SignedInUser.idleUntil(10) { next = next ?: app.nextStartedActivity; next != null }
        assertEquals("com.galleren.android.login.StartActivity", next?.component?.className)
        assertTrue("signed out", SignedInUser.idleUntil(10) { !AwsInteractor.isSignedIn })
    }
}
