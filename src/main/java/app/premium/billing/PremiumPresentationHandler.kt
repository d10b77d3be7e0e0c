/*
 * Handles paywall actions that the Purchasely SDK raises for PremiumActivity, acting as the
 * four-argument function the SDK calls. Purchases and restores open a connection on the activity's
 * billing client with a listener that carries the work on, and pass false to onProcessAction. A
 * close passes true, sets a cancel result when the activity came from impressions, and finishes
 * it. Other actions pass true.
 */
package app.premium.billing

import android.app.Activity
import android.content.Intent
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import app.log.Logs
import app.util2.mapPackageToPaymentType
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.models.PaymentType
import com.galleren.android.premium_subscription.PremiumActivity
import io.purchasely.ext.PLYPresentationAction
import io.purchasely.ext.PLYPresentationActionParameters
import io.purchasely.ext.PLYPresentationInfo

/**
 * Intercepts Purchasely paywall actions: purchases and restores go through the billing client,
 * close finishes the activity.
 */
class PremiumPresentationHandler(private val activity: PremiumActivity) :
    (
        PLYPresentationInfo?,
        PLYPresentationAction,
        PLYPresentationActionParameters,
        (Boolean) -> Unit,
    ) -> Unit {
    override fun invoke(
        presentationInfo: PLYPresentationInfo?,
        action: PLYPresentationAction,
        parameters: PLYPresentationActionParameters,
        onProcessAction: (Boolean) -> Unit,
    ) {
        when (action) {
            PLYPresentationAction.PURCHASE -> {
                Logs.tag("Purchasely")
                Logs.debug("PLYPresentationAction.PURCHASE")
                // Product ids containing the premium payment type take the subscription path, and
                // ignoreCase is false, so the match is case-sensitive. A null plan or id falls to
                // the else branch, where the let does nothing.
                if (parameters.plan?.productId?.contains(PaymentType.PREMIUM.type, false) == true) {
                    parameters.plan?.productId?.let { sku ->
                        ClevertapEvents.pushGoPremiumInitiated(sku)
                        // Requires store_product_id to be set whenever a premium product id is
                        // present.
                        val storeProductId = parameters.plan?.store_product_id!!
                        // A missing subscription offer becomes an empty offer token rather than
                        // null.
                        val offerToken = parameters.subscriptionOffer?.offerToken ?: ""
                        activity.billingClient?.startConnection(
                            SubscriptionDetailsSetupListener(
                                activity = activity,
                                productId = storeProductId,
                                offerToken = offerToken,
                            ),
                        )
                    }
                } else {
                    // Other products are logged to both analytics systems with the same four
                    // properties before billing starts.
                    parameters.plan?.productId?.let { sku ->
                        val currentActiveSubscription =
                            ClevertapEvents.resolvePremiumType(activity.purchaseViewModel.currentUser.value)
                        // "com.galleren.android".substringBeforeLast(".") is "com.galleren", so
                        // for "com.galleren.android.boost" this yields "android.boost", which
                        // becomes "android_boost". Without that prefix, substringAfter returns the
                        // whole sku, and its dots still become underscores.
                        val productIdentifier =
                            sku.substringAfter("com.galleren.android".substringBeforeLast(".") + ".").replace(".", "_")
                        ClevertapEvents.pushEvent(
                            ClevertapEventEnum.IN_APP_PURCHASE_INITIATED,
                            mapOf(
                                ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to activity.intent.getStringExtra(
                                    "event_source_value",
                                ),
                                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to currentActiveSubscription,
                                ClevertapEventPropertyEnum.IN_APP_PRODUCT.propertyName to mapPackageToPaymentType(sku),
                                ClevertapEventPropertyEnum.PRODUCT_ID.propertyName to productIdentifier,
                            ),
                        )
                        logEnumEventWithParams(
                            AnalyticsEvent.IN_APP_PURCHASE_INITIATED,
                            mapOf(
                                TrackingEvent.EVENT_SOURCE.value to
                                    activity.intent.getStringExtra(
                                        "event_source_value",
                                    ),
                                TrackingEvent.PREMIUM_TYPE.value to currentActiveSubscription,
                                TrackingEvent.IN_APP_PRODUCT.value to mapPackageToPaymentType(sku),
                                TrackingEvent.PRODUCT_ID.value to productIdentifier,
                            ),
                        )
                        activity.billingClient?.startConnection(
                            SubscriptionSetupListener(
                                activity = activity,
                                productId = sku,
                            ),
                        )
                    }
                }
                // False is sent for both branches, even when nothing was started because the plan
                // or id was null.
                onProcessAction(false)
            }

            PLYPresentationAction.CLOSE -> {
                Logs.tag("Purchasely")
                Logs.debug("PLYPresentationAction.CLOSE")
                onProcessAction(true)
                // Only a launch from impressions gets an explicit result here before finishing.
                if (activity.fromImpressions) {
                    activity.setResult(
                        Activity.RESULT_CANCELED,
                        Intent().apply {
                            putExtra("is_from_impressions", true)
                        },
                    )
                }
                activity.finish()
            }

            PLYPresentationAction.RESTORE -> {
                Logs.tag("Purchasely")
                Logs.debug("PLYPresentationAction.RESTORE")
                // Hands the restore to BillingReadyListener through the billing connection, and
                // nothing starts if billingClient is null.
                activity.billingClient?.startConnection(BillingReadyListener(activity))
                onProcessAction(false)
            }

            else -> {
                // Any other action is left for the SDK to process.
                onProcessAction(true)
            }
        }
    }
}
