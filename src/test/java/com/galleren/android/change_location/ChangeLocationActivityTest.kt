/*
 * Tests the change-location screen against a running backend, using the signed-in user's access
 * token for every backend call. Each test first creates the user, then calls
 * flyToFirstPopularCity, which opens home, starts ChangeLocationActivity with the loaded user and
 * drives the city list and the confirm screen. The test then reads the profile back through
 * profileOnBackend. One test flies once successfully; the other spends the day's flight
 * beforehand, so the app's attempt is refused.
 */
package com.galleren.android.change_location

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.aws.AwsInteractor
import com.galleren.android.R
import com.galleren.android.change_location.fragments.ConfirmLocationFragment
import com.galleren.android.change_location.fragments.LocationsListFragment
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import location.ui.LocationListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Change location ("flying") from the popular cities: the day's free flight moves the location the backend holds;
 * once it is used, the backend refuses the next and the app shows its out-of-flights message (no purchase here).
 */
@RunWith(RobolectricTestRunner::class)
class ChangeLocationActivityTest {
    /**
     * The rule wraps each test, so every test gets its own backend through running.server.
     */
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    /**
     * Reads the profile fresh on each call, so it can be polled inside idleUntil while the app's
     * request is still in flight.
     */
    private fun profileOnBackend(): JsonObject =
        JsonParser.parseString(SignedInUser.http(backend.serviceUrl("users-api") + "users/current", "GET", null,
            "Bearer " + AwsInteractor.getAccessToken(), null)).asJsonObject.getAsJsonObject("profile")

    /** Opens the change-location screen from home, picks the first popular city and confirms it. */
    private fun flyToFirstPopularCity(): Pair<ChangeLocationActivity, ConfirmLocationFragment> {
        val home = HomeStart.fromSplashToHome()!!
        // The activity gets the user model as an extra, so home must have loaded it first;
        // otherwise the extra would be null.
        SignedInUser.idleUntil(20) { home.homeViewModel.currentUser.value != null }
        val activity = Robolectric.buildActivity(ChangeLocationActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChangeLocationActivity::class.java)
                .putExtra("UserModel", home.homeViewModel.currentUser.value)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val list = navHost.childFragmentManager.primaryNavigationFragment as LocationsListFragment
        val cities = list.binding!!.recyclerAllLocations
        assertTrue("the popular cities are listed", SignedInUser.idleUntil(20) { (cities.adapter?.itemCount ?: 0) > 0 })
        // Lays out the list by hand at 1080 wide and up to 1920 high, because
        // findViewHolderForAdapterPosition returns no holder until rows are laid out.
        cities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        cities.layout(0, 0, cities.measuredWidth, cities.measuredHeight)
        (cities.findViewHolderForAdapterPosition(0) as RecyclerView.ViewHolder).itemView.performClick()
        // The result is not asserted; if the confirm fragment never arrives, the cast on the next
        // line fails instead.
        SignedInUser.idleUntil(5) { navHost.childFragmentManager.primaryNavigationFragment is ConfirmLocationFragment }
        val confirm = navHost.childFragmentManager.primaryNavigationFragment as ConfirmLocationFragment
        confirm.binding!!.primaryButton.performClick()
        return activity to confirm
    }

    @Test
    fun aPopularCityMovesTheLocationTheBackendHolds() {
        SignedInUser.create(backend)
        val (activity, confirm) = flyToFirstPopularCity()
        // The chosen city comes from the fragment's field, or else from its "chosen_location"
        // navigation argument.
        val chosen = confirm.location ?: confirm.arguments!!.getParcelable("chosen_location")!!
        assertTrue("the backend holds the chosen city's coordinates", SignedInUser.idleUntil(20) {
            // The latitude is polled with exact equality; the longitude is checked once
            // afterwards, with a 1e-6 tolerance.
            profileOnBackend().get("latitude").asDouble == chosen.latitude.toDouble()
        })
        assertEquals(chosen.longitude.toDouble(), profileOnBackend().get("longitude").asDouble, 1e-6)
        assertTrue("the screen closes once the location changed", SignedInUser.idleUntil(5) { activity.isFinishing })
    }

    @Test
    fun withTheDaysFlightUsedTheAppShowsItsOutOfFlightsMessage() {
        SignedInUser.create(backend)
        // the day's one free flight is used elsewhere (another device)
        SignedInUser.http(backend.serviceUrl("users-api") + "users/current/location?mode=love&type=fly", "POST",
            """{"latitude":48.85,"longitude":2.35}""", "Bearer " + AwsInteractor.getAccessToken(), null)
        // The latitude after that flight is the baseline that the refused attempt must leave
        // unchanged.
        val before = profileOnBackend().get("latitude").asDouble

        val (activity, confirm) = flyToFirstPopularCity()
        assertTrue("the app shows its out-of-flights message", SignedInUser.idleUntil(20) {
            confirm.childFragmentManager.findFragmentByTag("outOfFlyingDialog") != null
        })
        // A refused flight leaves the backend's latitude as it was, and the screen stays open on
        // the confirm fragment.
        assertEquals(before, profileOnBackend().get("latitude").asDouble, 1e-6)
        assertTrue(!activity.isFinishing)
        assertNotNull(confirm.view)
    }
}
