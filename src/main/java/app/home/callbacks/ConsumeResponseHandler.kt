/*
 * Handles the billing library's consume callback: on success it logs the consumed token and posts
 * an empty event through the activity's ads view model.
 */
package app.home.callbacks

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.galleren.android.home.HomeActivity
import app.home.viewmodel.InAppPurchaseViewModel
import app.log.Logs

class ConsumeResponseHandler(private val activity: HomeActivity) : ConsumeResponseListener {

	override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
		// Code 0 is BillingResponseCode.OK; any other code is ignored without logging.
		if (billingResult.responseCode == 0) {
			Logs.tag("BILLING")
			Logs.debug("CONSUMED: $outToken")
			(activity.adsViewModel.value as InAppPurchaseViewModel).voidEvent.postValue(null)
		}
	}
}
