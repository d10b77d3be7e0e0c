/*
 * Once billing setup finishes with an OK response code, consumes the purchase in params through
 * the activity's billing client, reporting the outcome to a new ConsumeResponseHandler for the
 * same activity. Any other code, or a null billingClient, does nothing.
 */
package app.home.callbacks

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.galleren.android.home.HomeActivity

class BillingSetupListener (
    private val activity: HomeActivity,
    private val params: ConsumeParams,
    ) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            activity.billingClient?.apply {
                val consumeResponseListener = ConsumeResponseHandler(activity)
                consumeAsync(params, consumeResponseListener)
            }
        }
    }
    override fun onBillingServiceDisconnected() {

    }
}
