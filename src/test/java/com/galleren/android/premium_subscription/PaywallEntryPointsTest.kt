package com.galleren.android.premium_subscription

import android.content.Intent
import android.net.Uri
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.home.HomeActivity
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The premium screen opened from each kind of entry the code has: a button on a screen, a push that asks for a
 * paywall, a deep link naming a placement. (The boost, ghost mode and photo limit entries have their own tests.)
 * The app offers paywalls only where the Play store is there and Remote Config's "prod_is_buy_impressions_enabled"
 * is on; here no store answers, so the home screen turns Play billing off and opens none. The tests set both as a
 * device with the store and the fetched config has them (purchases still end unpaid).
 */
@RunWith(RobolectricTestRunner::class)
class PaywallEntryPointsTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Before
    fun start() {
        SignedInUser.create(backend)
    }

    private fun storeAndConfigOn() {
        DuaApplication.instance.isPlayBillingEnabled = true
        DuaApplication.instance.isBuyImpressionsEnabled = true
    }

    private fun nextPaywall(home: HomeActivity): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        SignedInUser.idleUntil(5) {
            next = next ?: shadowOf(home).nextStartedActivity ?: app.nextStartedActivity
            next?.component?.className == PremiumActivity::class.java.name
        }
        return next?.takeIf { it.component?.className == PremiumActivity::class.java.name }
    }

    @Test
    fun theProfilesGoPremiumButtonOpensThePremiumScreenWhereTheStoreIs() {
        val home = HomeStart.fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.profileFragment
        assertTrue(SignedInUser.idleUntil(10) { home.profileFragment?.binding != null })
        while (shadowOf(home).nextStartedActivity != null) { }

        // no Play store on this machine: the app turned billing off at the start and offers no paywall
        assertFalse(DuaApplication.instance.isPlayBillingEnabled)
        home.profileFragment!!.binding!!.upgradeButton.performClick()
        assertNull("no paywall without the store", nextPaywall(home))

        storeAndConfigOn()
        home.profileFragment!!.binding!!.upgradeButton.performClick()
        val paywall = nextPaywall(home)
        assertEquals("profile_go_premium_button", paywall?.getStringExtra("placement_id"))
        assertEquals("profile", paywall!!.getStringExtra("event_source_value"))
    }

    @Test
    fun aPushAskingForTheInstachatPaywallOpensItOnceHomeIsReached() {
        // the tapped push: its action is kept by the splash screen for the home screen
        Robolectric.buildActivity(SplashActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("action", "showInstachatPaywall").putExtra("jsonData", "{}")).setup()
        val next = SignedInUser.nextStartedActivity()
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        // the store and the config are on before the home screen looks for the push's paywall (a second after it starts)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, next).create()
        storeAndConfigOn()
        val home = controller.start().postCreate(null).resume().visible().get()

        val paywall = nextPaywall(home)
        assertEquals("dynamic_instachat", paywall?.getStringExtra("placement_id"))
        assertEquals("the push's paywall opens once", "",
            home.duaSharedPrefs.getString(R.string.shared_pref_notification_payment_dialog_type, false))
    }

    @Test
    fun aStoredPaywallTypeThisVersionHasNoNameForIsDroppedWhenHomeStarts() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = SignedInUser.nextStartedActivity()
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, next).create()
        // left by another version of the app, whose paywall types differ from this one's
        controller.get().duaSharedPrefs.setString(R.string.shared_pref_notification_payment_dialog_type, "SUPER_LIKE", false)
        storeAndConfigOn()
        val home = controller.start().postCreate(null).resume().visible().get()

        assertNull("no paywall opens", nextPaywall(home))
        assertEquals("the type is dropped, so the next start skips it", "",
            home.duaSharedPrefs.getString(R.string.shared_pref_notification_payment_dialog_type, false))
    }

    @Test
    fun aDeepLinkNamingAPlacementOpensItsPaywallOverHome() {
        val home = HomeStart.fromSplashToHome()!!
        while (shadowOf(home).nextStartedActivity != null) { }
        storeAndConfigOn()

        // the link opens the launcher over the running app, which hands the action on to home
        val link = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("galleren://action/ghost_mode")))
        shadowOf(link.get()).setIsTaskRoot(false)
        link.setup()

        val paywall = nextPaywall(home)
        assertEquals("ghost_mode", paywall?.getStringExtra("placement_id"))
        assertEquals("deeplink", paywall!!.getStringExtra("event_source_value"))
    }
}
