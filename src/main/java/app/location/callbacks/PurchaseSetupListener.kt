/*
 * Starts a one-time in-app purchase once the billing client connects. It logs the setup code,
 * queries Play for the details of the given product id, and launches the purchase flow for the
 * first product returned. On BILLING_UNAVAILABLE it shows a toast instead, and any other code or a
 * disconnect is ignored. Both billing calls go through activity.billingClient, which may be null
 * at either point.
 */
package app.location.callbacks

import android.os.Handler
import android.os.Looper
import app.log.Logs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.galleren.android.change_location.ChangeLocationActivity
import unnamed.ToastUtils

class PurchaseSetupListener(
    private val activity: ChangeLocationActivity,
    private val productId: String
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() = Unit

    override fun onBillingSetupFinished(result: BillingResult) {
        Logs.broadcaster.tag("BILLING")
        Logs.broadcaster.debug("result: ${result.responseCode}")
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Builds a query for a single product of type INAPP, the one-time purchase type,
                // matching productId.
                val productDetailsParamsList = QueryProductDetailsParams.newBuilder().apply {
                    setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder().apply {
                                setProductId(productId)
                                setProductType(BillingClient.ProductType.INAPP)
                            }.build()
                        )
                    )
                }.build()
                // With a null billingClient the query is skipped and nothing is reported. The
                // product found starts the purchase flow; its result goes to the purchases
                // listener of the billing client.
                activity.billingClient?.queryProductDetailsAsync(
                    productDetailsParamsList
                ) { detailsResult, productDetailsList ->
                    val productDetails = productDetailsList.firstOrNull()
                    // The query names one product, so firstOrNull picks it. A non-OK code or an
                    // empty list ends the flow with no message.
                    if (detailsResult.responseCode == BillingClient.BillingResponseCode.OK && productDetails != null) {
                        val flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .build()
                                )
                            ).build()
                        // The billing client is read again here because the query answers
                        // asynchronously. If it has become null by then, no flow starts.
                        activity.billingClient?.launchBillingFlow(activity, flowParams)
                    }
                }
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                ToastUtils.showToast(0, 1, "Billing not available", Handler(Looper.getMainLooper()))
            }
        }
    }
}
