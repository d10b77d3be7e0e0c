/*
 * Once the billing client reports its setup result, this listener queries the user's Play
 * subscription purchases on an IO coroutine bound to the premium settings fragment's lifecycle.
 * Each purchase in the purchased state is sent for verification through the home view model, but
 * only while a user is loaded who has no premium type, and the subscription header is then shown
 * on the main thread. If billing is unavailable, Play billing is disabled on the application
 * instance. Every outcome is logged after resetting the shared log tag.
 */
package app.billing

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.data.models.PlayStorePurchaseBody
import app.log.Logs
import app.util2.mapPackageToPaymentType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.galleren.android.application.DuaApplication
import com.galleren.android.settings.fragments.premium.PremiumSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The listener only acts once it is passed to billingClient's connection call, and the query runs
 * on that same client.
 */
class QueryPurchasedListener(
    private val fragment: PremiumSettingsFragment,
    private val billingClient: BillingClient
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        // Response codes other than OK and BILLING_UNAVAILABLE match no branch and are ignored.
        when (result.responseCode) {

            BillingClient.BillingResponseCode.OK -> {
                // lifecycleScope cancels this coroutine when the fragment is destroyed, so the
                // query and the verification calls stop with it.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    val params = QueryPurchasesParams
                        .newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()

                    // This suspending extension returns both a billingResult and the
                    // purchasesList, and the list is only read when the result is OK.
                    val purchasesResult = billingClient.queryPurchasesAsync(params)
                    if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        Logs.broadcaster.setTag("BILLING")
                        Logs.broadcaster.debug("queryPurchases: $purchasesResult")
                    } else {
                        // A null or empty list on an OK result is only logged, and the header
                        // stays as it was.
                        if (!purchasesResult.purchasesList.isNullOrEmpty()) {
                            val purchases = purchasesResult.purchasesList

                            Logs.broadcaster.setTag("BILLING")
                            Logs.broadcaster.debug("purchases: $purchases")

                            for (sub in purchasesResult.purchasesList) {
                                // Pending or unspecified purchases are skipped, and so are null
                                // entries because of the safe call.
                                if (sub?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    // Only verify when a user is loaded and has no premium yet
                                    if (fragment.homeViewModel.user.value?.let { it.premiumType == null } == true) {
                                        // The first sku is used both as the product id and to pick
                                        // the payment type, so any further skus on the same
                                        // purchase are not sent.
                                        val body = PlayStorePurchaseBody(
                                            sub.skus.first(),
                                            sub.orderId,
                                            sub.purchaseTime.toString(),
                                            sub.purchaseToken,
                                            mapPackageToPaymentType(sub.skus.first())
                                        )

                                        Logs.broadcaster.setTag("BILLING")
                                        Logs.broadcaster.debug("VerifyPaymentModel: $body")
                                        // The premium check reads user.value again for each
                                        // purchase, so two purchased subscriptions are both sent
                                        // unless that value gains a premium type between
                                        // iterations.
                                        fragment.homeViewModel.verifyPayment(body, sub, null)

                                        // This loop runs on an IO thread, so showing the
                                        // subscription header is posted to the main looper.
                                        Handler(Looper.getMainLooper()).post {
                                            fragment.binding.headerLayout.visibility = View.VISIBLE
                                        }
                                    }

                                    // This line runs for every purchased subscription, including
                                    // ones that were not sent for verification.
                                    Logs.broadcaster.setTag("QUERYSUBSCRIPTIONS")
                                    Logs.broadcaster.debug("sub: $sub")
                                }
                            }

                            Logs.broadcaster.setTag("BILLING")
                            Logs.broadcaster.debug("queryPurchases: $purchasesResult")
                        } else {
                            Logs.broadcaster.setTag("BILLING")
                            Logs.broadcaster.debug("queryPurchases: $purchasesResult")
                        }
                    }
                }
            }

            // Only this code disables billing. Other setup failures leave it enabled.
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                val app = DuaApplication.instance
                app.disablePlayBilling()
            }
        }
    }

    /**
     * A dropped connection is not retried here.
     */
    override fun onBillingServiceDisconnected() {}

}
