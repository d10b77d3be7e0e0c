/*
 * Changes the community from account settings and checks the backend's once-only limit.
 * changeCommunity taps the community card and opens the picker from the community name. It waits
 * for the picker's list to have items, taps the row showing the given name, then taps the fab and
 * confirms the warning. The test changes to Americas and polls the backend's communityInfo id. It
 * then tries Global, expects the limit toast and checks that the id is unchanged.
 */
package com.galleren.android.settings

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.settings.items.SettingsItemType
import app.settings2.CommunityPickerDialog
import com.galleren.android.R
import com.galleren.android.settings.fragments.CommunitySettingsFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommunityChangeTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }
    private val backend get() = running.server

    /** Account settings' community card: the picker's row tapped, the button, the warning confirmed (back on account settings). */
    private fun changeCommunity(activity: SettingsActivity, to: String) {
        (SettingsScreens.current(activity) as AccountSettingsFragment).binding.cardChangeCommunity.performClick()
        SignedInUser.idleUntil(1) { false }
        val screen = SettingsScreens.current(activity) as CommunitySettingsFragment
        screen.requireView().findViewById<TextView>(R.id.community_name).performClick()
        // A lambda is used because the bottom sheet is created after the tap, so each call looks
        // it up by tag again.
        val picker = { screen.childFragmentManager.findFragmentByTag("ChooseCommunitySettingsBottomSheet") as CommunityPickerDialog? }
        // The count falls back to 0 while the sheet, its binding or its adapter is still missing,
        // so the wait keeps going.
        assertTrue("the picker lists the communities", SignedInUser.idleUntil(5) { (picker()?.binding?.resultList?.adapter?.itemCount ?: 0) > 0 })
        val list = picker()!!.binding!!.resultList
        // This pause lets the list lay out its rows before the children are read.
        SignedInUser.idleUntil(1) { false }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> SettingsScreens.views(row).any { it is TextView && it.text.toString() == to } }.performClick()
        SignedInUser.idleUntil(1) { false }
        activity.binding!!.fab.performClick()
        SignedInUser.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The save happens after the warning's positive button, so the caller polls the backend
        // after this helper returns.
        SignedInUser.idleUntil(3) { false }
    }

    /**
     * The backend keeps the community as an id in lower case: picking Americas is expected to
     * store americas.
     */
    private fun backendCommunity() = SettingsScreens.backendUser(backend).getAsJsonObject("communityInfo").get("id").asString

    /** The community changes once (the backend counts it); a second change is refused and the app says so. */
    @Test
    fun theCommunityChangesOnceThenTheLimitIsShown() {
        val activity = SettingsScreens.open(null)
        SettingsScreens.tapRow(activity, SettingsItemType.ACCOUNT_SETTINGS)
        changeCommunity(activity, "Americas")
        assertTrue("the backend holds the new community", SignedInUser.idleUntil(10) { backendCommunity() == "americas" })

        // Clearing toasts means the check below only sees a toast from the second change.
        ShadowToast.reset()
        changeCommunity(activity, "Global")
        val limit = RuntimeEnvironment.getApplication().getString(R.string.error_profile_counter_limit_reached)
        assertTrue("the limit is shown", SignedInUser.idleUntil(10) { ShadowToast.getTextOfLatestToast() == limit })
        // The refused change leaves the first community in place on the backend.
        assertEquals("americas", backendCommunity())
    }
}
