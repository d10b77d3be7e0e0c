/*
 * Sends analytics events and in-app purchases to the AppsFlyer SDK through the application
 * context. Plain events go through logEvent with one shared result listener, and purchases go
 * through validateAndLogInAppPurchase with the purchase's signature and raw JSON.
 */
package app.analytics

import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.premium_subscription.models.InAppPurchaseItemInfoModel

object AppsFlyerTracker {
    /**
     * Created on the first logEvent call and reused for every later event.
     */
    val listener = lazy { AppsFlyerEventListener() }
    fun logEvent(eventName: AnalyticsEvent, params: Map<String, Any>?) {
        AppsFlyerLib.getInstance().logEvent(
            DuaApplication.instance.applicationContext,
            eventName.eventName,
            params,
            listener.value
        )
    }

    fun logEventWithoutProperties(eventName: AnalyticsEvent) {
        logEvent(eventName = eventName, params = emptyMap())
    }

    fun logInAppPurchase(
        purchase: Purchase,
        purchasableItems: InAppPurchaseItemInfoModel?,
    ) {
        // Price and currency come from the item info when it is present, otherwise empty strings;
        // the developer key is read from string resources.
        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(
            DuaApplication.instance.applicationContext,
            DuaApplication.instance.applicationContext.getString(R.string.Appsflyer_Key),
            purchase.signature,//(verify)signature
            purchase.originalJson,//purchase data
            purchasableItems?.price ?: "",//price
            purchasableItems?.currency ?: "",//currency
            emptyMap()
        )
    }
}
