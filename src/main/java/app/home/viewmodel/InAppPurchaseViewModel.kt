/*
 * Holds single-shot purchase events and reports that a purchase has started.
 * trackPurchaseInitiated first stores the chosen product in selectedProductId. It then reports the
 * same start to the custom analytics logger, to CleverTap, to the enum analytics logger and to
 * AppsFlyer, in that order. productIdState and voidEvent are not set anywhere in this class.
 */
package app.home.viewmodel

import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logCustomEventWithParams
import analytics2.logEnumEventWithParams
import analytics2.TrackingEvent
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvent as AppsFlyerEvent
import app.analytics.AppsFlyerTracker
import app.livedata.SingleLiveEvent
import user.UserRepository
import app.util2.mapPackageToPaymentType
import com.galleren.android.api.UserService
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import notification2.NotificationStrings

class InAppPurchaseViewModel(val userService: UserService, duaSharedPrefs: NotificationStrings, val userRepository: UserRepository) : ViewModel(){

    val productIdState = SingleLiveEvent<String>()
    val selectedProductId = SingleLiveEvent<String>()
    val voidEvent = SingleLiveEvent<Void>()

    fun trackPurchaseInitiated(productId: String) {
        selectedProductId.value = productId
        // The event name wraps the mapped payment type; for example, a mapping result of Boost
        // gives Get_Boost_Initiate.
        val trackingIapInitiatedEvent = "Get_" + mapPackageToPaymentType(productId) + "_Initiate"
        // Product id without the parent prefix of the application id, dots replaced by underscores
        val productIdValue = productId.removePrefix("com.galleren.android".substringBeforeLast(".") + ".").replace(".", "_")
        val trackingIapEventParams = hashMapOf<String, Any>()

        // substringBeforeLast drops the last segment of the application id, so the first two
        // segments plus a dot are stripped. The cleaned product id is then used both as a key set
        // to 1L and as the PRODUCT_ID value.
        trackingIapEventParams[productIdValue] = 1L
        trackingIapEventParams[TrackingEvent.PRODUCT_ID.value] = productIdValue

        logCustomEventWithParams(trackingIapInitiatedEvent, trackingIapEventParams)

        // Read from the repository's live user value at call time.
        val premiumTypeValue = ClevertapEvents.resolvePremiumType(userRepository.userLiveData.value)

        ClevertapEvents.pushEvent(ClevertapEventEnum.IN_APP_PURCHASE_INITIATED, hashMapOf(
                ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to null,
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumTypeValue,
                ClevertapEventPropertyEnum.IN_APP_PRODUCT.propertyName to mapPackageToPaymentType(productId),
                ClevertapEventPropertyEnum.PRODUCT_ID.propertyName to productIdValue
        ))

        // Sends the same four properties as the CleverTap event, keyed by TrackingEvent names;
        // EVENT_SOURCE is null in both.
        logEnumEventWithParams(AnalyticsEvent.IN_APP_PURCHASE_INITIATED, hashMapOf(
                TrackingEvent.EVENT_SOURCE.value to null,
                TrackingEvent.PREMIUM_TYPE.value to premiumTypeValue,
                TrackingEvent.IN_APP_PRODUCT.value to mapPackageToPaymentType(productId),
                TrackingEvent.PRODUCT_ID.value to productIdValue
        ))

        AppsFlyerTracker.logEventWithoutProperties(AppsFlyerEvent.HAS_USER_INITIATED_IN_APP)
    }
}
