/*
 * Once the billing client connects, consumes the purchase described by the given ConsumeParams and
 * hands the result to a ConsumeListener for the same activity.
 */
package app.location.callbacks

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.galleren.android.change_location.ChangeLocationActivity

class ConsumeSetupListener(
    private val activity: ChangeLocationActivity,
    private val consumeParams: ConsumeParams
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() = Unit

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode ==
            BillingClient.BillingResponseCode.OK) {
            // A non-OK setup result, a disconnect or a null billingClient ends the flow with no
            // consume and no report.
            activity.billingClient?.consumeAsync(
                consumeParams,
                ConsumeListener(activity)
            )
        }
    }
}
