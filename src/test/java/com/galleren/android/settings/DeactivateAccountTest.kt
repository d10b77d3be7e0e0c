/*
 * Deactivates the account from settings. From account settings the delete card leads to the delete
 * reasons screen, where Done stays disabled until a reason row is clicked. Done then opens a
 * confirmation, and its positive button is followed by the start of StartActivity. The test also
 * checks that the backend marks the user deactivated.
 */
package com.galleren.android.settings

import androidx.appcompat.app.AlertDialog
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.settings.fragments.account_settings.delete_account.DeleteAccountReasonsFragment
import app.settings.items.SettingsItemType
import com.galleren.android.R
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeactivateAccountTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }
    private val backend get() = running.server

    @Test
    fun aReasonAndTheConfirmationDeactivateTheAccountAndSignOut() {
        val activity = SettingsScreens.open(null)
        val app = RuntimeEnvironment.getApplication()
        SettingsScreens.tapRow(activity, SettingsItemType.ACCOUNT_SETTINGS)
        (SettingsScreens.current(activity) as AccountSettingsFragment).binding.cardDeleteMyAccount.performClick()
        SignedInUser.idleUntil(1) { false }
        // The reasons screen is reached by navigation, so the current destination must be
        // deleteAccountFragment.
        assertEquals(R.id.deleteAccountFragment, activity.navController.currentDestination?.id)

        val screen = (SettingsScreens.current(activity) as DeleteAccountReasonsFragment).binding!!
        val done = screen.doneButton
        assertFalse("Done waits for a reason", done.isEnabled)
        val reasons = screen.recyclerDeleteReasons
        // the list sits below the fold of Robolectric's window: the second reason's row, as the adapter makes it
        val adapter = reasons.adapter!!
        // The row is built and bound at position 1 by hand, so its click listener is the one the
        // adapter attaches.
        val row = adapter.createViewHolder(reasons, adapter.getItemViewType(1))
        adapter.bindViewHolder(row, 1)
        row.itemView.performClick()
        SignedInUser.idleUntil(1) { false }
        // Clicking one reason is enough to enable Done.
        assertTrue(done.isEnabled)
        done.performClick()
        SignedInUser.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val shadowApp = shadowOf(app)
        // Robolectric's nextStartedActivity removes the intent it returns, so the first non-null
        // intent is kept and the later calls are not allowed to replace it.
        var next = shadowApp.nextStartedActivity
        SignedInUser.idleUntil(10) { next = next ?: shadowApp.nextStartedActivity; next != null }
        // The intent goes to the sign-in start screen, which shows the user was signed out.
        assertEquals("com.galleren.android.login.StartActivity", next?.component?.className)
        assertTrue("the backend holds the account deactivated", backend.isDeactivated(SettingsScreens.user.cognitoUserId))
    }
}
