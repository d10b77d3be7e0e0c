/*
 * Closes the premium screen once Play confirms a purchase was consumed. It logs the token,
 * dismisses the loading dialog if one is shown, and returns RESULT_OK with an empty Intent to the
 * caller.
 */
package app.premium.billing

import android.app.Activity
import android.content.Intent
import app.log.Logs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeResponseListener
import com.galleren.android.premium_subscription.PremiumActivity

class ConsumeResponseHandler(
	private val activity: PremiumActivity,
) : ConsumeResponseListener {
	override fun onConsumeResponse(result: com.android.billingclient.api.BillingResult, outToken: String) = with(activity) {
		// Any other response code does nothing, so the activity and its dialog stay as they are.
		if (result.responseCode == BillingClient.BillingResponseCode.OK) {
			Logs.broadcaster.also { log ->
				log.setTag("BILLING")
				log.debug("CONSUMED: $outToken")
			}
			loadingDialog?.dismiss()
			setResult(Activity.RESULT_OK, Intent())
			finish()
		}
	}
}
