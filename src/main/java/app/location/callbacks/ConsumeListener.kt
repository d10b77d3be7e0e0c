package app.location.callbacks

import app.log.Logs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.galleren.android.change_location.ChangeLocationActivity

/**
 * On a successful consume, logs the token and posts null to voidEvent. Failures are silent.
 */
class ConsumeListener(private val activity: ChangeLocationActivity) : ConsumeResponseListener {

    override fun onConsumeResponse(result: BillingResult, outToken: String) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            Logs.broadcaster.tag("BILLING")
            Logs.broadcaster.debug("CONSUMED: $outToken")
            // Only the event itself matters, so the posted value is null.
            activity.inAppPurchaseViewModel.voidEvent.postValue(null)
        }
    }
}
