/*
 * Consumes a purchase once the billing client has connected. The ConsumeParams are fixed at
 * construction, and after a successful setup they go to consumeAsync with a
 * ConsumeResponseHandler, which closes the activity.
 */
package app.premium.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ConsumeParams
import com.galleren.android.premium_subscription.PremiumActivity

class ConsumeSetupListener(
	private val activity: PremiumActivity,

	private val consumeParams: ConsumeParams
) : BillingClientStateListener {
	override fun onBillingSetupFinished(result: com.android.billingclient.api.BillingResult) {
		// A failed setup or a null billing client skips the consume without any message.
		if (result.responseCode == BillingClient.BillingResponseCode.OK) activity.billingClient?.consumeAsync(
			consumeParams,
			ConsumeResponseHandler(activity),
		)
	}

	override fun onBillingServiceDisconnected() {}
}
