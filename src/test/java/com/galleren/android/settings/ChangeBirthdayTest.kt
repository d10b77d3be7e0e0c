/*
 * Changes the birthday through the settings screen opened by the Birthday_Change key. The date is
 * set on the first DatePicker in the screen's view tree. The submit button is tapped and the alert
 * is confirmed, then the backend user's birthDate string is polled.
 */
package com.galleren.android.settings

import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeBirthdayFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChangeBirthdayTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }
    private val backend get() = running.server

    /** The user picks another date, confirms, and the backend keeps it. */
    @Test
    fun theNewBirthdayIsSavedAfterConfirming() {
        val activity = SettingsScreens.open("Birthday_Change")
        val screen = SettingsScreens.current(activity) as ChangeBirthdayFragment
        // DatePicker months count from zero, so month 2 is March, which is why the backend string
        // below carries 03.
        SettingsScreens.views(screen.requireView()).filterIsInstance<DatePicker>().first().updateDate(1994, 2, 10)
        SignedInUser.idleUntil(1) { false }
        screen.binding!!.submitButton.performClick()
        // The confirmation is an AlertDialog. Its positive button is what actually sends the
        // change.
        SignedInUser.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("the backend keeps 10-03-1994",
            SignedInUser.idleUntil(5) { SettingsScreens.backendUser(backend).get("birthDate").asString == "10-03-1994" })
    }
}
