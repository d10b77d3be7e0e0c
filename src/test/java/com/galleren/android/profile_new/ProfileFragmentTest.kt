/*
 * Opens the profile tab of a signed-in user and checks the shown name and completion text against
 * what the backend holds.
 */
package com.galleren.android.profile_new

import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import com.galleren.android.settings.SettingsScreens
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Test
    fun theProfileTabShowsTheUserAndTheCompletionFromTheBackend() {
        SignedInUser.create(backend, "Leonie")
        val home: HomeActivity = HomeStart.fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.profileFragment
        // Waits until the name text is filled, which the test takes as the sign that the profile
        // has loaded.
        SignedInUser.idleUntil(10) { home.profileFragment?.binding?.nameText?.text?.isNotEmpty() == true }

        // The percentage is read from the backend's user record and formatted through the same
        // string resource, so the check follows the backend's figure.
        val percentage = SettingsScreens.backendUser(backend).get("profilePercentage").asInt
        val binding = home.profileFragment!!.binding!!
        assertEquals("Leonie", binding.nameText.text.toString())
        assertEquals(home.getString(R.string.profile_percentage, percentage), binding.progressText.text.toString())
    }
}
