/*
 * After billing setup succeeds, this listener checks on an IO coroutine whether the user holds any
 * subscription purchase. If the list is not empty, it switches to the main thread to show the
 * header and to store the first purchase's first sku as the fragment's pending message. Any entry
 * in the list counts, whatever its purchase state, and nothing is sent for verification. A
 * BILLING_UNAVAILABLE result disables Play billing on the application, and other setup codes are
 * ignored.
 */
package app.billing

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.log.Logs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.galleren.android.application.DuaApplication
import com.galleren.android.settings.fragments.premium.PremiumSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionCheckListener(
    private val fragment: PremiumSettingsFragment,
    private val billingClient: BillingClient
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        when (result.responseCode) {

            BillingClient.BillingResponseCode.OK -> {
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    val params = QueryPurchasesParams
                        .newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()

                    val purchasesResult = billingClient.queryPurchasesAsync(params)

                    // The branches are checked in order, so the purchase list is only inspected
                    // after an OK response.
                    when {
                        purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK -> {
                            Logs.broadcaster.setTag("BILLING")
                            Logs.broadcaster.debug("queryPurchases: $purchasesResult")
                        }

                        !purchasesResult.purchasesList.isNullOrEmpty() -> {
                            // UI changes have to run on the main thread
                            withContext(Dispatchers.Main) {
                                fragment.binding?.headerLayout?.visibility = View.VISIBLE
                                // If there are two purchases, with skus [a] and [b, c], only "a"
                                // is stored.
                                val sku = purchasesResult.purchasesList.first().skus.first()
                                fragment.pendingMessage = sku
                            }

                            // withContext suspends until the main-thread block finishes, so this
                            // log follows the UI update.
                            Logs.broadcaster.setTag("BILLING")
                            Logs.broadcaster.debug("queryPurchases: $purchasesResult")
                        }

                        else -> {
                            Logs.broadcaster.setTag("BILLING")
                            Logs.broadcaster.debug("queryPurchases: $purchasesResult")

                        }
                    }
                }

            }

            // This is the only setup failure that is acted on.
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                val app = DuaApplication.instance
                app.disablePlayBilling()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // No action needed here.
    }
}
