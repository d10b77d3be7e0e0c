/*
 * Covers the backend's limits on name changes. changeName opens the Name_Change screen, types the
 * name and taps the fab, then confirms the dialog. It waits until either the backend holds the new
 * name or the limit toast appears, so the one helper serves both accepted and refused changes. The
 * second test sets a name_change counter with a reset time on the backend, then opens account
 * settings. It checks that the name row is greyed out, shows a note and stays put when touched.
 */
package com.galleren.android.settings

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.settings.items.SettingsItemType
import com.galleren.android.R
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChangeLimitTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn("Amira") }
    private val backend get() = running.server

    private fun changeName(to: String) {
        val activity = SettingsScreens.open("Name_Change")
        activity.findViewById<EditText>(R.id.name).setText(to)
        // This runs 300 ms of queued main-looper work after typing, before the save tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        activity.binding!!.fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val limit = RuntimeEnvironment.getApplication().getString(R.string.error_profile_counter_limit_reached)
        // Either outcome ends the wait: the new name on the backend for an accepted change, or the
        // limit toast for a refused one.
        SignedInUser.idleUntil(10) { SettingsScreens.backendUser(backend).get("firstName").asString == to || ShadowToast.getTextOfLatestToast() == limit }
        // Finishing the activity makes the next changeName open a fresh Name_Change screen.
        activity.finish()
    }

    /** The backend allows two name changes: the third is refused and the app says the limit is reached. */
    @Test
    fun aNameChangePastTheLimitShowsTheLimitMessage() {
        changeName("Samira")
        changeName("Mira")
        // Clearing earlier toasts means the assert below can only see a toast raised by the third
        // change.
        ShadowToast.reset()
        changeName("Amina")
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_profile_counter_limit_reached), ShadowToast.getTextOfLatestToast())
        // The refused change leaves the second name, Mira, on the backend.
        assertEquals("Mira", SettingsScreens.backendUser(backend).get("firstName").asString)
    }

    /** A name change the backend holds back until a reset time: account settings greys the name row out with its note, and a tap doesn't open it. */
    @Test
    fun aNameRowLimitedUntilAResetTimeIsGreyedOutAndDoesNotOpen() {
        // The reset time is 90 days after now, so the counter is still held back while the test
        // runs.
        backend.limitCounterUntil(SettingsScreens.user.cognitoUserId, "name_change", System.currentTimeMillis() + Duration.ofDays(90).toMillis())
        val activity = SettingsScreens.open(null)
        // Account settings reads the counters from the settings viewModel. This waits until one
        // with a reset time has arrived, or the row would not yet be greyed out.
        SignedInUser.idleUntil(5) { activity.settingsViewModel.counters?.any { it.counter.resetTime != null } == true }
        SettingsScreens.tapRow(activity, SettingsItemType.ACCOUNT_SETTINGS)
        val screen = (SettingsScreens.current(activity) as AccountSettingsFragment).binding
        // The greyed-out state is checked through the footer label's text colour, compared against
        // colorPrimaryDisabled.
        assertEquals("greyed out", activity.getColor(R.color.colorPrimaryDisabled), screen.footerLabel.currentTextColor)
        assertTrue("the note shows", screen.labelFive.text.isNotBlank())
        SettingsScreens.touch(screen.rowFive)
        assertTrue("the name change doesn't open", SettingsScreens.current(activity) is AccountSettingsFragment)
    }
}
