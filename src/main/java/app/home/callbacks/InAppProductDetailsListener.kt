package app.home.callbacks

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.galleren.android.home.HomeActivity

/**
 * Receives the details of the in-app product that InAppProductSetupListener queried and opens the
 * Play purchase flow for it on HomeActivity. Nothing is launched without details or a client.
 */
class InAppProductDetailsListener(private val activity: HomeActivity) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        val productDetails = productDetailsList.firstOrNull() ?: return
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
            )
            .build()
        activity.billingClient?.launchBillingFlow(activity, billingFlowParams)
    }
}
