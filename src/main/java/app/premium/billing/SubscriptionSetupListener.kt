/*
 * After the billing client connects, it queries Play for the details of a single one-time (INAPP)
 * product and passes the response to the activity's handleQueryProductDetailsResult.
 * BILLING_UNAVAILABLE shows a toast through a main-looper Handler, while any other failure and any
 * disconnect are ignored.
 */
package app.premium.billing

import android.os.Handler
import android.os.Looper
import app.log.Logs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.galleren.android.premium_subscription.PremiumActivity
import unnamed.ToastUtils

class SubscriptionSetupListener(private val activity: PremiumActivity, private val productId: String) : BillingClientStateListener {
	override fun onBillingSetupFinished(billingResult: BillingResult): Unit = with(activity) {
		Logs.broadcaster.also { log ->
			log.setTag("BILLING")
			log.debug("result: ${billingResult.responseCode}")
		}
		when (billingResult.responseCode) {
			BillingClient.BillingResponseCode.OK -> {
				// The builder is built only when it is passed to the query. A null billing client
				// means no query is made and no callback runs.
				val params = QueryProductDetailsParams.newBuilder()
				params.setProductList(
					listOf(
						QueryProductDetailsParams.Product.newBuilder().setProductType(BillingClient.ProductType.INAPP).setProductId(
							productId,
						).build(),
					),
				)

				billingClient?.queryProductDetailsAsync(params.build(), this@with::handleQueryProductDetailsResult)
			}

			BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
				ToastUtils.showToast(0, 1, "Billing not available", Handler(Looper.getMainLooper()))
			}

			else -> {}
		}
	}

	override fun onBillingServiceDisconnected() {}
}
