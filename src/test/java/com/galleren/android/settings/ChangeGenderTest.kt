/*
 * Saves a gender change from the Gender_Change settings screen. The save helper taps the first
 * card for man or the second for woman and asserts that the action button has become enabled. It
 * then taps that button and idles. The test polls the backend user's gender field.
 */
package com.galleren.android.settings

import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeGenderFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangeGenderTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }
    private val backend get() = running.server

    /** Picks the man (first) or woman (second) card and taps Save, as a user does. */
    private fun save(activity: SettingsActivity, man: Boolean) {
        val screen = (SettingsScreens.current(activity) as ChangeGenderFragment).binding!!
        (if (man) screen.firstCard else screen.secondCard).performClick()
        SignedInUser.idleUntil(1) { false }
        // Save is enabled only after a card differing from the stored gender is picked; if it
        // stays disabled the tap below would do nothing.
        assertTrue("Save is enabled for a new gender", screen.actionButton.isEnabled)
        screen.actionButton.performClick()
        // This is a fixed pause after the tap, and the caller still polls the backend afterwards.
        SignedInUser.idleUntil(3) { false }
    }

    @Test
    fun theNewGenderIsSaved() {
        val activity = SettingsScreens.open("Gender_Change")
        save(activity, man = true)
        assertTrue("the backend holds the new gender", SignedInUser.idleUntil(10) { SettingsScreens.backendUser(backend).get("gender").asString == "man" })
    }
}
