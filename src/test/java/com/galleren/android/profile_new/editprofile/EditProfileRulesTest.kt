/*
 * Checks, under Robolectric with a backend and a signed-in user, when the profile editor's primary
 * button state moves between NEUTRAL and SHOWN. Each test opens the edit screen through
 * openEditor. It waits for the edit fragment, taps the card its lambda picks, then waits until the
 * MyInformationFragment editor is resumed and the activity's viewModel holds the current user. The
 * tests then type into the editor's inputs, idle briefly and read primaryValueEvent from the
 * activity's viewModel.
 */
package com.galleren.android.profile_new.editprofile

import android.view.View
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.profile_new.editprofile.my_information.MyInformationFragment
import com.galleren.android.settings.SettingsScreens
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Rule
import state.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The required fields of the profile editors: the save button stays neutral until they are filled. */
@RunWith(RobolectricTestRunner::class)
class EditProfileRulesTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn("Rhea") }
    private val backend get() = running.server

    @Test
    fun jobTitleAndEducationAreBothRequired() {
        val (activity, editor) = openEditor { it.binding!!.cardJob }
        editor.binding!!.firstInput.setText("Architect")
        // The condition is never true, so this lets the whole one-unit wait pass and the text
        // change reach the viewModel before the state is read.
        SignedInUser.idleUntil(1) { false }
        assertEquals(ButtonState.NEUTRAL, activity.viewModel.primaryValueEvent.value)
        // Only once the second input is filled too does the state turn SHOWN, so one of the two
        // fields alone is not enough.
        editor.binding!!.secondInput.setText("TU Berlin")
        SignedInUser.idleUntil(1) { false }
        assertEquals(ButtonState.SHOWN, activity.viewModel.primaryValueEvent.value)
    }

    @Test
    fun anEmptyDescriptionIsNotOfferedForSaving() {
        val (activity, editor) = openEditor { it.binding!!.cardDescription }
        editor.binding!!.firstInput.setText("Hello")
        SignedInUser.idleUntil(1) { false }
        assertEquals(ButtonState.SHOWN, activity.viewModel.primaryValueEvent.value)
        // Clearing the text takes the state back to NEUTRAL, so an empty description is never
        // offered for saving.
        editor.binding!!.firstInput.setText("")
        SignedInUser.idleUntil(1) { false }
        assertEquals(ButtonState.NEUTRAL, activity.viewModel.primaryValueEvent.value)
        // No save was tapped, so the backend's profile description is still JSON null.
        assertTrue(SettingsScreens.backendUser(backend).getAsJsonObject("profile").get("description").isJsonNull)
    }

    companion object {
        /** Opens the edit screen and, from the card that [card] picks, its editor. */
        fun openEditor(card: (EditProfileFragment) -> View): Pair<EditProfileActivity, MyInformationFragment> {
            val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
            // Tapping a card needs the edit fragment's binding, which is non-null only once its
            // view exists.
            SignedInUser.idleUntil(5) { find(activity.supportFragmentManager, EditProfileFragment::class.java)?.binding != null }
            card(find(activity.supportFragmentManager, EditProfileFragment::class.java)!!).performClick()
            var editor: MyInformationFragment? = null
            // The stored user reaches the editor's fields through Room, off the main thread; typing waits for it.
            SignedInUser.idleUntil(5) {
                editor = find(activity.supportFragmentManager, MyInformationFragment::class.java)
                editor?.binding != null && editor!!.isResumed && activity.viewModel.currentUser.value != null
            }
            // If the wait ran out before the editor was found, the !! throws here and the test
            // fails.
            return activity to editor!!
        }
    }
}
