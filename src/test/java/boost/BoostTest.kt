package boost

import android.view.View
import app.aws.AwsInteractor
import app.dialog.ActionDialogFragment
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.premium_subscription.PremiumActivity
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Boost from the cards tab: the free weekly boost goes through the boost dialog to the backend; with none left the
 * boost button opens the boost paywall (unpaid here), and a boost the backend refuses shows the app's message.
 */
@RunWith(RobolectricTestRunner::class)
class BoostTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    private fun cardsTab(home: HomeActivity): HomeFragment {
        var cards: HomeFragment? = null
        SignedInUser.idleUntil(20) {
            cards = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.childFragmentManager
                ?.primaryNavigationFragment as? HomeFragment
            cards?.binding != null && home.homeViewModel.counterEntities != null
        }
        return cards!!
    }

    private fun pressBoostAndConfirm(cards: HomeFragment) {
        cards.binding!!.boostContainer.performClick()
        SignedInUser.idleUntil(5) { cards.childFragmentManager.findFragmentByTag("BoostDialog") != null }
        val dialog = cards.childFragmentManager.findFragmentByTag("BoostDialog") as ActionDialogFragment
        dialog.requireView().findViewById<View>(R.id.primaryButton).performClick()
    }

    private fun boostActiveOnBackend(): Boolean =
        JsonParser.parseString(SignedInUser.http(backend.serviceUrl("users-api") + "users/current", "GET", null,
            "Bearer " + AwsInteractor.getAccessToken(), null)).asJsonObject.getAsJsonObject("profile").get("isBoostActive").asBoolean

    @Test
    fun theFreeBoostReachesTheBackendAndTheNextPressOpensTheBoostPaywall() {
        SignedInUser.create(backend)
        val home = HomeStart.fromSplashToHome()!!
        val cards = cardsTab(home)
        assertTrue(home.homeViewModel.hasBoostAccess())

        pressBoostAndConfirm(cards)
        assertTrue("the backend holds the profile as boosted", SignedInUser.idleUntil(20) { boostActiveOnBackend() })
        assertTrue("the app counts the boost as used", SignedInUser.idleUntil(10) { !home.homeViewModel.hasBoostAccess() })
        assertTrue("the app holds the profile as boosted", SignedInUser.idleUntil(10) { home.homeViewModel.user.value?.profile?.boostedUntil != null })

        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) { }
        // As on a device with the Play store (no store answers here, so the app turned Play billing off) and Remote
        // Config's "prod_is_buy_impressions_enabled" on: the boost entry stays, for buying boosts (still unpaid).
        DuaApplication.instance.isPlayBillingEnabled = true
        DuaApplication.instance.isBuyImpressionsEnabled = true
        cards.refreshBoostInfo()
        assertEquals(View.VISIBLE, cards.binding!!.boostContainer.visibility)
        cards.binding!!.boostContainer.performClick()
        val paywall = app.nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, paywall?.component?.className)
        assertEquals("dynamic_boost", paywall!!.getStringExtra("placement_id"))
    }

    @Test
    fun aBoostTheBackendRefusesShowsTheAppsMessage() {
        SignedInUser.create(backend)
        val home = HomeStart.fromSplashToHome()!!
        val cards = cardsTab(home)
        // the week's free boost is used elsewhere (another device) after the app loaded its counters
        SignedInUser.http(backend.serviceUrl("users-api") + "users/boost", "POST", "{}", "Bearer " + AwsInteractor.getAccessToken(), null)

        pressBoostAndConfirm(cards)
        assertTrue("the app shows the backend's refusal", SignedInUser.idleUntil(20) { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("user_fremium_boost_limit_reached", ShadowToast.getTextOfLatestToast())
    }
}
