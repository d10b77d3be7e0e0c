/*
 * Handles the Play Billing connection result for HomeActivity when a single in-app product is to
 * be bought. On OK it builds a one-product INAPP query and hands the reply to
 * InAppProductDetailsListener, which opens the purchase flow from the first returned details.
 */
package app.home.callbacks

import android.os.Handler
import android.os.Looper
import app.log.Logs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.galleren.android.home.HomeActivity
import unnamed.ToastUtils

/**
 * Once connected, queries details for the single in-app product productId.
 */
class InAppProductSetupListener(private val activity: HomeActivity, private val productId: String): BillingClientStateListener {
    /**
     * Empty: a dropped connection is neither logged nor retried here.
     */
    override fun onBillingServiceDisconnected() {}

    override fun onBillingSetupFinished(result: BillingResult) {
        // Every setup result's code is logged under the BILLING tag before any branch runs,
        // whatever the outcome.
        Logs.broadcaster.apply {
            setTag("BILLING")
            debug("result: ${result.responseCode}")
        }

        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            val builder = QueryProductDetailsParams.newBuilder()
            // The list holds only productId, so InAppProductDetailsListener's firstOrNull picks
            // that product's details or returns on an empty reply.
            val products: MutableList<QueryProductDetailsParams.Product> = mutableListOf()
            products.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build())

            builder.setProductList(products)

            // Results go to InAppProductDetailsListener; a null billing client skips the query.
            activity.billingClient?.queryProductDetailsAsync(builder.build(), InAppProductDetailsListener(activity))
        } else if (result.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            // Only BILLING_UNAVAILABLE shows a toast; other failure codes are just logged.
            ToastUtils.showToast(0, 1, "Billing not available", Handler(Looper.getMainLooper()))
        }
    }
}
