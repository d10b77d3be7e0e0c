/*
 * Checks under Robolectric that picking a language in the Languages page works end to end. Lingver
 * must report the new language, and the backend must store it. The app must start Home, and the
 * choice must still be checked when the page is opened again. Along the way the test records the
 * progress bar's visibility on each emission of the observed LiveData. The JVM default locale is
 * saved when the class is built and restored after each test.
 */
package com.galleren.android.settings

import android.view.View
import android.widget.RadioButton
import app.locale.Lingver
import com.galleren.android.settings.fragments.language.LanguageFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import model.LanguageItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }
    private val backend get() = running.server

    /**
     * Read when the test instance is built, before the test body can change the process locale.
     */
    private val jvmLocale = java.util.Locale.getDefault()

    @After
    fun stop() {
        // the app set the process locale; the test JVM's own reporting needs its locale back
        java.util.Locale.setDefault(jvmLocale)
    }

    /**
     * Finds the radio button whose tag is a LanguageItem with the given code; first throws if no
     * row carries that code.
     */
    private fun row(activity: SettingsActivity, code: String) = SettingsScreens.views(activity.window.decorView)
        .filterIsInstance<RadioButton>().first { (it.tag as? LanguageItem)?.language == code }

    @Test
    fun theChosenLanguageIsSavedAppliedAndCheckedAfterReopening() {
        var activity = SettingsScreens.open("Languages")
        // the spinner as each change of the request's loading flag leaves it
        val spinner = (SettingsScreens.current(activity) as LanguageFragment).binding!!.progressBar
        val spins = mutableListOf(spinner.visibility)
        // Each emission adds the spinner's visibility at that moment; the assertion below expects
        // exactly GONE, VISIBLE, GONE across the change.
        activity.settingsViewModel.ghostModeEnabled.observe(activity) { spins += spinner.visibility }
        row(activity, "de").performClick()
        // Polling ends as soon as Lingver reports "de"; the assertion after it then fails with the
        // expected value if the wait ran out.
        SignedInUser.idleUntil(5) { Lingver.LingverInstanceHolder.getInstance().language == "de" }
        assertEquals("de", Lingver.LingverInstanceHolder.getInstance().language)
        assertEquals("the spinner shows only while the change is under way", listOf(View.GONE, View.VISIBLE, View.GONE), spins)
        assertTrue("the backend holds the language", SignedInUser.idleUntil(10) { SettingsScreens.backendUser(backend).get("language").asString == "de" })
        // the app restarts on Home in the new language
        assertEquals("com.galleren.android.home.HomeActivity", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        activity.finish()

        activity = SettingsScreens.open("Languages")
        // Checked state is read from the row's LanguageItem tag rather than from the RadioButton
        // itself.
        assertEquals(true, (row(activity, "de").tag as LanguageItem).isChecked)
    }
}
