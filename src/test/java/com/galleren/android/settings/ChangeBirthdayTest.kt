package com.galleren.android.settings

import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeBirthdayFragment
import com.galleren.android.testing.SignedInUser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChangeBirthdayTest {
    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        backend = SettingsScreens.signedIn()
    }

    @After
    fun stop() = backend.stop()

    /** The user picks another date, confirms, and the backend keeps it. */
    @Test
    fun theNewBirthdayIsSavedAfterConfirming() {
        val activity = SettingsScreens.open("Birthday_Change")
        val screen = SettingsScreens.current(activity) as ChangeBirthdayFragment
        SettingsScreens.views(screen.requireView()).filterIsInstance<DatePicker>().first().updateDate(1994, 2, 10)
        SignedInUser.idleUntil(1) { false }
        screen.binding!!.submitButton.performClick()
        SignedInUser.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("the backend keeps 10-03-1994",
            SignedInUser.idleUntil(5) { SettingsScreens.backendUser(backend).get("birthDate").asString == "10-03-1994" })
    }
}
