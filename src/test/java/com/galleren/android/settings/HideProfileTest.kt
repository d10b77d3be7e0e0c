/*
 * Drives account settings in SettingsActivity under Robolectric for the user signedIn creates, and
 * checks the result both on the backend and on screen. One test taps the hide-profile switch and
 * confirms the explanation dialog with its OK button. It then polls the backend until
 * profile.isInvisible is true and reopens settings to find the switch checked. The other test
 * matches the detail rows against the created user and taps the name row.
 */
package com.galleren.android.settings

import android.widget.Button
import app.settings.items.SettingsItemType
import com.galleren.android.R
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeNameFragment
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

@RunWith(RobolectricTestRunner::class)
class HideProfileTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }
    private val backend get() = running.server

    /** The hide-profile switch first explains what hiding does; on OK the profile is hidden on the backend. */
    @Test
    fun hidingTheProfileIsExplainedThenKept() {
        val activity = SettingsScreens.open(null)
        SettingsScreens.tapRow(activity, SettingsItemType.ACCOUNT_SETTINGS)
        val screen = SettingsScreens.current(activity) as AccountSettingsFragment
        screen.binding.hideProfileSwitch.performClick()
        // The condition is never true, so the looper simply runs for the whole period and the
        // dialog gets shown.
        SignedInUser.idleUntil(1) { false }
        // The dialog is looked up by its tag first; failing that, any DialogFragment among the
        // screen's child fragments is taken.
        val dialog = screen.childFragmentManager.findFragmentByTag("GHOST_DIALOG_ACTIVE")
            ?: screen.childFragmentManager.fragments.firstOrNull { it is androidx.fragment.app.DialogFragment }
        assertNotNull("the explanation is shown", dialog)
        val ok = RuntimeEnvironment.getApplication().getString(R.string.healthmode_alert_ok)
        // The button is picked by its text, so only the OK action is tapped.
        SettingsScreens.views(dialog!!.requireView()).filterIsInstance<Button>().first { it.text.toString() == ok }.performClick()
        assertTrue("the backend hides the profile", SignedInUser.idleUntil(5) {
            // Before the change isInvisible may be missing or JSON null; the safe call and takeIf
            // turn both into a non-true result, so polling goes on instead of throwing.
            SettingsScreens.backendUser(backend).getAsJsonObject("profile").get("isInvisible")?.takeIf { !it.isJsonNull }?.asBoolean == true
        })
        // A fresh activity is opened so that the checked state comes from the reloaded user, not
        // from the view that was tapped.
        activity.finish()
        val reopened = SettingsScreens.open(null)
        SettingsScreens.tapRow(reopened, SettingsItemType.ACCOUNT_SETTINGS)
        assertTrue("the switch is on for the hidden profile", (SettingsScreens.current(reopened) as AccountSettingsFragment).binding.hideProfileSwitch.isChecked)
    }

    /** Account settings shows the member's name, gender, birthday and community; a tap on the name row opens the name change. */
    @Test
    fun theMembersDetailsShowAndTheNameRowOpensTheNameChange() {
        val activity = SettingsScreens.open(null)
        SettingsScreens.tapRow(activity, SettingsItemType.ACCOUNT_SETTINGS)
        val screen = (SettingsScreens.current(activity) as AccountSettingsFragment).binding
        // The order pairs each expected value with a field. footerLabel holds the name ("Amira",
        // signedIn's default first name), valueFive the gender text, subtitleText the birthday in
        // day-month-year form, and valueOne the community.
        assertEquals(listOf("Amira", RuntimeEnvironment.getApplication().getString(R.string.gender_WOMAN_v3), "15-05-1995", "Europe"),
            listOf(screen.footerLabel, screen.valueFive, screen.subtitleText, screen.valueOne).map { it.text.toString() })
        // touch dispatches real down and up events, so the assertion also fails if the name row
        // has been made unclickable.
        SettingsScreens.touch(screen.rowFive)
        assertTrue("the name change opens", SettingsScreens.current(activity) is ChangeNameFragment)
    }
}
