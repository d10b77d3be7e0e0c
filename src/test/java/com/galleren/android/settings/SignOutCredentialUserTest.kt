/*
 * Checks under Robolectric that a user with an e-mail and password can sign out from settings. The
 * test taps the first row of the bottom section and expects the login info sheet with the created
 * user's e-mail. It taps the sheet's first button and confirms the alert's positive button. It
 * then expects StartActivity to start and AwsInteractor to report the user signed out.
 */
package com.galleren.android.settings

import androidx.appcompat.app.AlertDialog
import app.aws.AwsInteractor
import app.settings.SettingsSection
import com.galleren.android.application.DuaApplication
import com.galleren.android.login.fragments.LoginInfoBottomSheetFragment
import com.galleren.android.settings.fragments.SettingsFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignOutCredentialUserTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }

    /** A user with an e-mail and password is shown how they sign in again, confirms, and is signed out. */
    @Test
    fun theLoginInfoSheetConfirmsAndSignsOut() {
        val activity = SettingsScreens.open(null)
        val fragment = SettingsScreens.current(activity) as SettingsFragment
        // custom:IsCredentialUser is true for this account
        (RuntimeEnvironment.getApplication() as DuaApplication).cachedPremium = true
        // The listener is invoked directly, as tapRow does, but the row is matched by section, not
        // by type: the first row of the BOTTOM section.
        app.settings2.SettingsItemClickListener(fragment).invoke(SettingsScreens.row(activity) { it.section == SettingsSection.BOTTOM })
        SignedInUser.idleUntil(2) { false }

        // firstOrNull lets a missing sheet fail with the message below instead of an exception.
        val sheet = fragment.parentFragmentManager.fragments.filterIsInstance<LoginInfoBottomSheetFragment>().firstOrNull()
        assertNotNull("the login info sheet is shown", sheet)
        // The sheet's account must carry the e-mail of the user signedIn created.
        assertEquals(SettingsScreens.user.email, sheet!!.viewModel.account.value?.email)
        // The sheet's first Button in its dialog window starts the sign-out; the confirmation
        // alert it shows is then found as the latest dialog.
        SettingsScreens.views(sheet.requireDialog().window!!.decorView).filterIsInstance<android.widget.Button>().first().performClick()
        SignedInUser.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val next = SignedInUser.nextStartedActivity(10)
        assertEquals("com.galleren.android.login.StartActivity", next?.component?.className)
        // Sign-out may finish after the activity starts, so the signed-in flag is polled.
        assertTrue("signed out", SignedInUser.idleUntil(10) { !AwsInteractor.isSignedIn })
    }
}
