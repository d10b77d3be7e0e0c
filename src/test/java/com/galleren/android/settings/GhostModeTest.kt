/*
 * Checks under Robolectric, against the backend the rule runs for a signed-in user, that ghost
 * mode is refused to an unpaid user. The test opens account settings from the settings home and
 * taps the switch. It then waits for a started activity and expects PremiumActivity. Finally it
 * reads the user back from the backend to confirm that profile.isGhost stayed false.
 */
package com.galleren.android.settings

import app.settings.items.SettingsItemType
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GhostModeTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }
    /**
     * A getter, so each read gives the server the rule holds when the test runs, not a value
     * captured when the class is built.
     */
    private val backend get() = running.server

    /** Ghost mode is for premium users: an unpaid user's switch is refused and the paywall opens. */
    @Test
    fun anUnpaidUserTurningGhostModeOnGetsThePaywall() {
        // the Remote Config flag that lets the app offer purchases (as the fetched config sets it)
        DuaApplication.instance.isBuyImpressionsEnabled = true
        // A null page puts no start destination in the intent, so the settings home is shown.
        val activity = SettingsScreens.open(null)
        SettingsScreens.tapRow(activity, SettingsItemType.ACCOUNT_SETTINGS)
        val screen = SettingsScreens.current(activity) as AccountSettingsFragment
        screen.binding.ghostModeSwitch.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = shadowOf(activity).nextStartedActivity
        // The intent may be recorded on the activity's shadow or on the application's shadow, so
        // both are polled, and the first one found is kept in next. Each nextStartedActivity read
        // takes the intent off its queue, so a found intent must not be read again.
        SignedInUser.idleUntil(5) { next = next ?: shadowOf(activity).nextStartedActivity ?: app.nextStartedActivity; next != null }
        assertEquals("com.galleren.android.premium_subscription.PremiumActivity", next?.component?.className)
        // The refusal must leave the server untouched: isGhost is read from the backend's profile,
        // not from the switch.
        assertFalse(SettingsScreens.backendUser(backend).getAsJsonObject("profile").get("isGhost").asBoolean)
    }
}
