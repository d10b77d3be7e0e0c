/*
 * Once the billing client connects, it looks up one product's details. It hands them, with the
 * offer token fixed at construction, to a BillingFlowOrCountryListener bound to the activity. Only
 * OK and BILLING_UNAVAILABLE responses lead to any action.
 */
package app.premium.billing

import android.os.Handler
import android.os.Looper
import app.log.Logs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.applovin.exoplayer2.a.BillingFlowOrCountryListener
import com.galleren.android.premium_subscription.PremiumActivity
import unnamed.ToastUtils

/**
 * Same flow as SubscriptionSetupListener, but queries productId as a subscription (SUBS) and
 * passes offerToken to the callback.
 */
class SubscriptionDetailsSetupListener(private val activity: PremiumActivity, private val productId: String, private val offerToken: String) :
BillingClientStateListener {
	override fun onBillingSetupFinished(billingResult: BillingResult): Unit = with(activity) {
		Logs.broadcaster.also { log ->
			log.setTag("BILLING")
			log.debug("result: ${billingResult.responseCode}")
		}
		when (billingResult.responseCode) {
			BillingClient.BillingResponseCode.OK -> {
				val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
					listOf(
						QueryProductDetailsParams.Product.newBuilder()
						.setProductId(productId)
						.setProductType(BillingClient.ProductType.SUBS)
						.build(),
					),
				).build()

				// A null billing client skips the query with no message. Here this@with is the
				// activity, not the listener.
				billingClient?.queryProductDetailsAsync(
					queryProductDetailsParams,
					BillingFlowOrCountryListener(offerToken, this@with),
				)
			}

			// Only this code shows a toast; SERVICE_UNAVAILABLE and every other failure fall into
			// the empty else branch. ToastUtils is given a Handler on the main looper.
			BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
				ToastUtils.showToast(0, 1, "Billing not available", Handler(Looper.getMainLooper()))
			}

			else -> {}
		}
	}

	override fun onBillingServiceDisconnected() {}
}
