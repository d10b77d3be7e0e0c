/*
 * Changes the first name and checks that it survives reopening. The Name_Change screen starts with
 * the signed-in user's name, Amira. The test types a new name, taps the fab and confirms the
 * dialog. It then finishes the activity and polls the backend, and a second opening of the screen
 * must show the saved name.
 */
package com.galleren.android.settings

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChangeNameTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn("Amira") }
    private val backend get() = running.server

    private fun openNameChange() = SettingsScreens.open("Name_Change")

    @Test
    fun theNewNameIsSavedAndShownAgainAfterReopening() {
        var activity = openNameChange()
        val name = activity.findViewById<EditText>(R.id.name)
        assertEquals("Amira", name.text.toString())
        name.setText("Samira")
        // This runs 300 ms of queued main-looper work after typing and before the save tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        activity.binding!!.fab.performClick()
        // Idling lets the confirmation dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        SignedInUser.idleUntil(5) { false }
        // Finishing first means the reopening below builds a new screen that loads the name again,
        // instead of showing the text typed here.
        activity.finish()
        assertTrue("the backend holds the new name", SignedInUser.idleUntil(10) { SettingsScreens.backendUser(backend).get("firstName").asString == "Samira" })

        activity = openNameChange()
        // The field shows Samira only if the reopened screen loaded the saved name.
        assertEquals("Samira", activity.findViewById<EditText>(R.id.name).text.toString())
    }
}
