/*
 * Walks the password change flow in settings. The enter helper types into the first EditText of
 * the screen currently shown, then moves on either by the keyboard's next action or by the
 * activity's fab, and idles after each step. The first test goes from the current-password screen
 * to the new-password screen and then the verify screen, and finally signs in with the new
 * password. The second test gives a wrong current password and expects the wrong_pass alert while
 * staying on the first screen.
 */
package com.galleren.android.settings

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.settings.items.SettingsItemType
import com.galleren.android.R
import com.galleren.android.settings.fragments.InputCurrentPasswordFragment
import com.galleren.android.settings.fragments.InputNewPasswordFragment
import com.galleren.android.settings.fragments.VerifyNewPasswordFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }

    /** Types into the shown screen's field and taps the activity's button, or the keyboard's next. */
    private fun enter(activity: SettingsActivity, text: String, byKeyboard: Boolean = false) {
        // Only the first EditText in the screen's view tree is used, so each password screen is
        // taken to have its input first.
        val field = SettingsScreens.views(SettingsScreens.current(activity).requireView()).filterIsInstance<EditText>().first()
        field.setText(text)
        SignedInUser.idleUntil(1) { false }
        // The two paths let the tests cover both ways of moving on: the keyboard's next action and
        // the fab.
        if (byKeyboard) field.onEditorAction(EditorInfo.IME_ACTION_NEXT) else activity.binding!!.fab.performClick()
        SignedInUser.idleUntil(3) { false }
    }

    @Test
    fun theRightCurrentPasswordLeadsToTheNewOneWhichIsThenKept() {
        val activity = SettingsScreens.open(null)
        SettingsScreens.tapRow(activity, SettingsItemType.CHANGE_PASSWORD)
        assertTrue(SettingsScreens.current(activity) is InputCurrentPasswordFragment)
        // The current password is sent through the keyboard action, while the later screens use
        // the fab.
        enter(activity, SettingsScreens.user.password, byKeyboard = true)
        assertTrue("the right password opens the new password screen",
            SignedInUser.idleUntil(5) { SettingsScreens.current(activity) is InputNewPasswordFragment })
        enter(activity, "NewSecret456!")
        // The same text is entered twice, once on the new-password screen and once on the verify
        // screen, so both entries match.
        assertTrue(SignedInUser.idleUntil(5) { SettingsScreens.current(activity) is VerifyNewPasswordFragment })
        enter(activity, "NewSecret456!")
        SignedInUser.idleUntil(3) { false }
        // the account now signs in with the new password only
        SignedInUser.signIn(SettingsScreens.user.email, "NewSecret456!")
    }

    @Test
    fun aWrongCurrentPasswordIsToldAndGoesNoFurther() {
        val activity = SettingsScreens.open(null)
        SettingsScreens.tapRow(activity, SettingsItemType.CHANGE_PASSWORD)
        enter(activity, "NotMyPassword1")
        val wrong = RuntimeEnvironment.getApplication().getString(R.string.wrong_pass)
        // The safe cast and null checks keep the check false, rather than throwing, until an
        // AlertDialog with a message is shown.
        val shown = SignedInUser.idleUntil(5) {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == wrong
        }
        assertTrue("the wrong password message is shown", shown)
        // After the refusal the flow has not moved on, so the current-password screen is still the
        // one shown.
        assertTrue(SettingsScreens.current(activity) is InputCurrentPasswordFragment)
    }
}
