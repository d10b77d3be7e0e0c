package com.galleren.android.premium_subscription

import android.content.Intent
import android.view.View
import app.premium.billing.PaywallResultHandler
import app.premium.billing.PremiumPresentationHandler
import com.galleren.android.R
import com.galleren.android.testing.SignedInUser
import app.aws.AwsInteractor
import app.premium.billing.PurchaseUpdateListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.purchasely.ext.PLYPresentationAction
import io.purchasely.ext.PLYPresentationActionParameters
import io.purchasely.ext.PLYPresentationInfo
import io.purchasely.models.PLYPlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/**
 * The premium screen opened on a placement, and the buy action its paywall hands to the app's interceptor:
 * the purchase goes to the real Google Play Billing client, which finds no Play store here, so it ends
 * unpaid with the app's message.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @Test
    fun thePremiumScreenOpensAndAPurchaseEndsUnpaidWithTheAppsMessage() {
        SignedInUser.createContentProviders()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PremiumActivity::class.java,
            Intent(app, PremiumActivity::class.java).putExtra("placement_id", "premium_home").putExtra("event_source_value", "home"))
            .setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.paywallFrame).visibility)
        // the placement's paywall presentation is shown in the frame, and the screen stays open
        assertTrue("the paywall is shown", SignedInUser.idleUntil(5) {
            (activity.findViewById<android.view.ViewGroup>(R.id.paywallFrame)).let { f ->
                (0 until f.childCount).any { f.getChildAt(it) is io.purchasely.views.presentation.PLYPresentationView } }
        })
        assertTrue("the premium screen stays open", !activity.isFinishing)

        val plan = PLYPlan(vendorId = "premium_1_month", productId = "com.galleren.android.premium.1month",
            store_product_id = "com.galleren.android.premium.1month")
        PremiumPresentationHandler(activity)(PLYPresentationInfo("premium_home"), PLYPresentationAction.PURCHASE,
            PLYPresentationActionParameters(plan)) {}

        assertTrue("the app tells the purchase can't be made", SignedInUser.idleUntil(10) { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Billing not available", ShadowToast.getTextOfLatestToast())
    }

    /**
     * A placement whose paywall Purchasely marks as the app's own ("client") turns the premium screen to the app's
     * premium packages (PremiumFragment, the premium_items graph). Their plans are asked of Purchasely by the ids its
     * presentation lists; none is sold here, so no price shows. The premium button still buys the preselected
     * package the code names (3 months) through the real Play Billing client, which finds no store: unpaid, with the
     * app's message. The client answer is handed to the app's handler by the test, as the Purchasely stand-in only
     * hands out plain paywalls.
     */
    @Test
    fun aClientPlacementShowsTheAppsOwnPremiumPackagesAndTheirPurchaseEndsUnpaid() {
        val backend = SignedInUser.startBackend()
        try {
            SignedInUser.create(backend)
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(PremiumActivity::class.java,
                Intent(app, PremiumActivity::class.java).putExtra("placement_id", "test_client_placement")).setup().get()
            PaywallResultHandler(activity)(
                io.purchasely.ext.PLYPresentation("test_client_placement", type = io.purchasely.ext.PLYPresentationType.CLIENT), null)

            assertTrue("the app's premium packages are shown", SignedInUser.idleUntil(5) {
                activity.supportFragmentManager.findFragmentById(R.id.premium_content)!!.childFragmentManager.fragments
                    .any { it is com.galleren.android.premium_subscription.fragments.PremiumFragment && it.view != null } })
            assertEquals(View.GONE, activity.findViewById<View>(R.id.paywallFrame).visibility)
            assertTrue("the loading ends once Purchasely has answered with no plan",
                SignedInUser.idleUntil(5) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == false })
            assertEquals("no price is shown", "", activity.findViewById<android.widget.TextView>(R.id.price2).text.toString())
            assertTrue("the premium benefits are paged for the signed-in user", SignedInUser.idleUntil(10) {
                (activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).adapter?.itemCount ?: 0) > 0 })

            activity.findViewById<View>(R.id.premiumBtn).performClick()
            assertTrue("the app tells the purchase can't be made", SignedInUser.idleUntil(10) { ShadowToast.getTextOfLatestToast() != null })
            assertEquals("Billing not available", ShadowToast.getTextOfLatestToast())
        } finally {
            backend.stop()
        }
    }

    /**
     * Paid only here: the test hands the app's purchase listener a Play purchase of its own making, as the store
     * would after a payment. The app sends it to the backend's in-app-purchase route for verification; the
     * backend replacement can verify no store payment and answers 402 payment_not_verified, and it keeps the
     * token as spent (a second sending of it is refused as already consumed).
     */
    @Test
    fun aPurchaseMarkedPaidByTheTestReachesTheBackendsVerification() {
        val backend = SignedInUser.startBackend()
        try {
            SignedInUser.create(backend, "Payer")
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(PremiumActivity::class.java,
                Intent(app, PremiumActivity::class.java).putExtra("placement_id", "premium_home")).setup().get()

            val token = "test-purchase-" + UUID.randomUUID()
            val purchase = Purchase("""{"orderId":"GPA.0000-0000-0001","packageName":"${app.packageName}",""" +
                """"productId":"com.galleren.android.premium.1month","purchaseTime":${System.currentTimeMillis()},""" +
                """"purchaseState":0,"purchaseToken":"$token","acknowledged":false}""", "signed-by-the-test")
            PurchaseUpdateListener(activity).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))

            // the app's verification has ended once its view model ends the progress it shows meanwhile
            assertTrue("the app's verification ended", SignedInUser.idleUntil(20) { activity.purchaseViewModel.invisibleEvent.value == false })
            val answer = try {
                SignedInUser.http(backend.serviceUrl("in-app-purchases-api") + "subscriptions/android?mode=love", "POST",
                    """{"token":"$token"}""", "Bearer " + AwsInteractor.getAccessToken(), null)
            } catch (e: IllegalStateException) {
                e.message.orEmpty()
            }
            assertTrue("the backend holds the app's purchase token as sent: $answer", "payment_already_consumed" in answer)
            println("the backend on a second sending of the app's purchase token: $answer")
        } finally {
            backend.stop()
        }
    }
}
