/*
 * After a one-second delay, reads a pending payment type name from shared preferences and maps it
 * to a dynamic premium trigger. It then opens the paywall for that trigger's placement and clears
 * the stored name, so each stored value is handled at most once.
 */
package app.home.callbacks

import analytics.EventScreen
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.models.PaymentType
import kotlinx.coroutines.delay

class PaymentTypeDialogCoroutine(private val activity: HomeActivity) {
    suspend fun invokeSuspend() {
        delay(1000L)
        val dynamicOfferTypeString =
            activity.duaSharedPrefs.getString(R.string.shared_pref_notification_payment_dialog_type, false)
        // An empty or missing value skips everything. A name with no matching PaymentType is
        // cleared and skipped.
        val paymentType = dynamicOfferTypeString?.takeIf { it.isNotEmpty() }?.let { name ->
            PaymentType.values().firstOrNull { it.name == name } ?: run {
                activity.duaSharedPrefs.setString(R.string.shared_pref_notification_payment_dialog_type, null, false)
                null
            }
        }
        paymentType?.let {
            // For example, a stored BOOST_OFFER maps to DYNAMIC_BOOST, the same as BOOST. Any
            // PaymentType not listed gives no trigger.
            val trigger = when (it) {
                PaymentType.IMPRESSIONS -> PremiumTrigger.DYNAMIC_IMPRESSIONS
                PaymentType.INSTACHATS -> PremiumTrigger.DYNAMIC_INSTACHAT
                PaymentType.UNDO -> PremiumTrigger.DYNAMIC_UNDO
                PaymentType.FLYING -> PremiumTrigger.DYNAMIC_FLIGHT
                PaymentType.BOOST, PaymentType.BOOST_OFFER -> PremiumTrigger.DYNAMIC_BOOST
                else -> null
            }
            // A null trigger skips the paywall, but the stored name is still cleared below.
            trigger?.let {
                activity.launchPremium(
                    eventSource = EventScreen.CL_NOTIFICATION_OPEN_PAYWALL,
                    placementId = it.id
                )
            }
            // The name is cleared after launchPremium returns, so it is consumed whether or not a
            // paywall opened.
            activity.duaSharedPrefs.setString(R.string.shared_pref_notification_payment_dialog_type, null, false)
        }
    }
}
