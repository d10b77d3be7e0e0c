/*
 * Reacts to the billing client's connection result for the home activity. On success it starts a
 * subscription details lookup. It then starts two independent IO coroutines that re-read purchases
 * the store already reports: subscriptions only for a loaded profile with no premium type, and
 * in-app products every time. Each purchased item becomes a PlayStorePurchaseBody that is sent to
 * the home view model for verification. When billing or the service is unavailable, play billing
 * is switched off application-wide.
 */
package app.home.callbacks

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.data.models.PlayStorePurchaseBody
import app.log.Logs
import app.util2.mapPackageToPaymentType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All queries go through activity.billingClient; because it is nullable, each query is skipped
 * without error when it is null.
 */
class StartupBillingSetupListener(val activity: HomeActivity) : BillingClientStateListener {
    /**
     * Logs only: it neither reconnects nor clears any state.
     */
    override fun onBillingServiceDisconnected() {
        Logs.setTag("BILLING")
        Logs.debug("onBillingServiceDisconnected")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response codes other than OK, BILLING_UNAVAILABLE and SERVICE_UNAVAILABLE match no
        // branch and are ignored.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // Three subscription product ids are queried together as one SUBS request.
                val skuList = listOf(
                    "com.galleren.premium.package_1m",
                    "com.galleren.premium.package_3m",
                    "com.galleren.premium.package_6m"
                )
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.SUBS)

                // The details call returns at once and delivers its result to a listener built
                // from the activity, so the purchase queries below do not wait for it.
                activity.billingClient
                    ?.querySkuDetailsAsync(
                        params.build(),
                        com.applovin.exoplayer2.a.SkuDetailsOrFailureListener(activity)
                    )

                // Only look up subscriptions for a loaded user without a premium type
                if (activity.homeViewModel.userProfile
                        .value != null
                ) {
                    // The profile is checked once, at setup time: if it loads later, this listener
                    // does not repeat the subscription query.
                    if (activity.homeViewModel.userProfile
                            .value?.premiumType == null
                    ) {
                        // queryPurchasesAsync is the suspending extension, so this coroutine waits
                        // for the store's answer off the main thread.
                        activity.lifecycleScope.launch(
                            Dispatchers.IO
                        ) {
                            // Query subscription purchases
                            val subsPurchaseTask = QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                            val purchasesResult = activity.billingClient?.queryPurchasesAsync(subsPurchaseTask)

                            // A null client gives a null result, which skips both the purchase
                            // handling and the log below.
                            if (purchasesResult != null) {
                                when (purchasesResult.billingResult.responseCode) {
                                    BillingResponseCode.OK -> {
                                        // A non-OK code or an empty list sends nothing for
                                        // verification; only the log after the when shows the
                                        // result.
                                        if (!purchasesResult.purchasesList
                                                .isNullOrEmpty()
                                        ) {
                                            Log.d(
                                                "BILLING",
                                                "subscription Purchases: " + purchasesResult.purchasesList
                                            )
                                            val subscriptionsPurchased = purchasesResult.purchasesList
                                            // Only PURCHASED entries are sent on; pending and
                                            // other states are skipped.
                                            subscriptionsPurchased?.forEach { purchase ->
                                                if (purchase?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                                    // The product id and payment type both come from the
                                                    // first sku only, so a purchase listing several skus
                                                    // is reported under its first.
                                                    val productId =
                                                        purchase.skus
                                                            .first()
                                                    val orderId = purchase.orderId
                                                    // The purchase time in milliseconds, as a string, is
                                                    // used as the purchase id.
                                                    val purchaseId: String =
                                                        purchase.purchaseTime.toString()
                                                    val purchaseToken: String = purchase.purchaseToken
                                                    val packageId: String? =
                                                        mapPackageToPaymentType(purchase.skus.first())
                                                    val purchaseRequest =
                                                        PlayStorePurchaseBody(
                                                            productId,
                                                            orderId,
                                                            purchaseId,
                                                            purchaseToken,
                                                            packageId
                                                        )
                                                    // Skip the transaction that is already stored
                                                    if (activity.duaSharedPrefs
                                                            .getString(
                                                                R.string.transaction_id,
                                                                false
                                                            ) != purchaseRequest.transactionId
                                                    ) {
                                                        // Skips verification when the stored transaction_id
                                                        // equals this request's transactionId. Any different
                                                        // stored value lets the purchase be verified again.
                                                        activity.homeViewModel
                                                            .launchPurchaseVerification(
                                                                purchaseRequest,
                                                                purchase
                                                            )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                Log.d("MainActivity", " Subscription queryPurchases: $purchasesResult")
                            }
                        }
                    }
                }

                // Runs whatever the profile state is, in parallel with the subscription coroutine,
                // so the two verifications may happen in either order.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // Query in-app (consumable) purchases
                    val consumePurchaseTask = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    val purchasesResult = activity.billingClient?.queryPurchasesAsync(consumePurchaseTask)
                    if (purchasesResult != null) {
                        when (purchasesResult.billingResult.responseCode) {
                            BillingResponseCode.OK -> {
                                if (!purchasesResult.purchasesList
                                        .isNullOrEmpty()
                                ) {
                                    Log.d(
                                        "BILLING",
                                        "consumable purchases: " + purchasesResult.purchasesList
                                    )
                                    // Built the same way as the subscription body: first sku,
                                    // order id, purchase time and token.
                                    purchasesResult.purchasesList?.forEach { purchase ->
                                        if (purchase?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                            val productId =
                                                purchase.skus.first()
                                            val orderId = purchase.orderId
                                            val purchaseId: String =
                                                purchase.purchaseTime.toString()
                                            val purchaseToken: String = purchase.purchaseToken
                                            val packageId: String? =
                                                mapPackageToPaymentType(purchase.skus.first())
                                            val purchaseRequest =
                                                PlayStorePurchaseBody(
                                                    productId,
                                                    orderId,
                                                    purchaseId,
                                                    purchaseToken,
                                                    packageId
                                                )

                                            // Unlike subscriptions, there is no stored-transaction
                                            // check here, so every PURCHASED in-app item is sent
                                            // for verification on each successful setup; the third
                                            // argument is passed as null.
                                            activity.homeViewModel
                                                .verifyPayment(
                                                    purchaseRequest,
                                                    purchase,
                                                    null
                                                )
                                        }
                                    }
                                }
                            }
                        }

                        Log.d("MainActivity", "Consumable " + "queryPurchases: $purchasesResult")
                    }
                }
            }

            // Both codes are handled the same way: they are logged and play billing is switched
            // off for the whole application.
            BillingResponseCode.BILLING_UNAVAILABLE, BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Logs.setTag("BILLING")
                Logs.debug("BILLING_UNAVAILABLE")
                DuaApplication.getInstance().disablePlayBilling()
            }
        }
    }
}
