/*
 * Handles each result of a Play Store purchase verification request. Loading posts true to
 * invisibleEvent and false to profileEvent, and Success posts the reverse after its other work.
 * Success reports the purchase to AppsFlyer, CleverTap and analytics2 and shows a notification. It
 * then copies the verified premium type onto the current user, clears cached user data and resyncs
 * Purchasely. Error does nothing. The Purchase and request body given at construction supply the
 * product id that drives the price lookup and the event properties.
 */
package app.home.viewmodel

import com.android.billingclient.api.Purchase
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.firebase.NotificationHelper
import com.galleren.android.home.models.GooglePlayPackage
import com.galleren.android.home.models.PremiumOfferTypes
import com.galleren.android.R
import analytics.ClevertapEvents
import analytics2.logEnumEvent
import analytics2.logEnumEventWithParams
import api.response.ApiResult
import app.analytics.AnalyticsEvent
import app.analytics.AppsFlyerTracker
import app.analytics.EventProperty
import app.analytics.OfferType
import app.data.models.PlayStorePurchaseBody
import app.data.models.VerifiedPaymentResponse
import io.purchasely.ext.Purchasely
import kotlinx.coroutines.flow.FlowCollector

class VerifySubscriptionCollector(
    private val purchase: Purchase, private val viewModel: HomeViewModel,
    private val model: PlayStorePurchaseBody
) : FlowCollector<ApiResult<VerifiedPaymentResponse>> {

    override suspend fun emit(
        result: ApiResult<VerifiedPaymentResponse>
    ) {
        when (result) {
            is ApiResult.Success -> {
                // Price and currency come from cardCache keyed by product id; with no entry,
                // productInfoModel is null and the defaults further down apply.
                val productInfoModel =
                    viewModel.cardCache[model.product]
                AppsFlyerTracker.logInAppPurchase(
                    purchase,
                    productInfoModel
                )
                // The notification uses the application instance's context, so it needs no screen
                // or activity.
                NotificationHelper.NotificationHelperUtils.getInstance(DuaApplication.instance.applicationContext).showGeneralNotificationWithIcon(
                    DuaApplication.instance.applicationContext,
                    DuaApplication.instance.getString(R.string.congratulations),
                    DuaApplication.instance.getString(
                        R.string.premium_notification,
                        DuaApplication.instance.getString(R.string.app_name)
                    ),
                    R.drawable.premium_icon
                )
                logEnumEvent(analytics2.AnalyticsEvent.PURCHASED_PREMIUM_NOTIFICATION)

                // Checks run in order, so a current offer type of DONT_LET_GO or PAY_1_GET_1 wins
                // over the one-month offer product; any other purchase gets an empty string.
                val specialOffer: String = when {
                    PremiumOfferTypes.DONT_LET_GO.offerType == viewModel.currentOfferType() -> {
                        OfferType.DONT_LET_GO.value
                    }

                    PremiumOfferTypes.PAY_1_GET_1.offerType == viewModel.currentOfferType() -> {
                        OfferType.PAY_1_GET_1.value
                    }

                    GooglePlayPackage.PREMIUM_PACKAGE_1_MONTH_OFFER.productId == model.product -> {
                        OfferType.SPECIAL_OFFER.value
                    }

                    else -> {
                        ""
                    }
                }
                // The "0" default lets toFloat below give 0.0 when product info is missing.
                val packagePrice: String = productInfoModel?.price ?: "0"
                val packageCurrency: String = productInfoModel?.currency ?: ""
                // A null product throws here, before any purchase event is sent.
                val packageName: String = model.product!!


                // The prefix is "com.galleren.", so "com.galleren.android.premium.1month" becomes
                // "android_premium_1month"; ids without that prefix are kept whole, with dots
                // turned into underscores.
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.PREMIUM_PURCHASED, mapOf(
                        ClevertapEventPropertyEnum.PRODUCT_ID.propertyName to
                                packageName.substringAfter("com.galleren.android".substringBeforeLast(".") + ".")
                                    .replace(".", "_"),
                        ClevertapEventPropertyEnum.PRICE_VALUE.propertyName to packagePrice.toFloat(),
                        ClevertapEventPropertyEnum.PRICE_CURRENCY.propertyName to packageCurrency,
                        ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to null
                    )
                )

                // Sends analytics2 the same properties as the CleverTap event above.
                logEnumEventWithParams(analytics2.AnalyticsEvent.PREMIUM_PURCHASED,
                    mapOf(

                        ClevertapEventPropertyEnum.PRODUCT_ID.propertyName to
                                packageName.substringAfter("com.galleren.android".substringBeforeLast(".") + ".")
                                    .replace(".", "_"),
                        ClevertapEventPropertyEnum.PRICE_VALUE.propertyName to packagePrice.toFloat(),
                        ClevertapEventPropertyEnum.PRICE_CURRENCY.propertyName to packageCurrency,
                        ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to null

                    ))

                // AppsFlyer gets the full package name, the special offer and the price as a
                // string, not the trimmed id.
                AppsFlyerTracker.logEvent(
                    AnalyticsEvent.IS_PREMIUM_BOUGHT,
                    mapOf(
                        EventProperty.PACKAGE_NAME.eventsProperty to packageName,
                        EventProperty.SPECIAL_OFFER.eventsProperty to specialOffer,
                        EventProperty.PRICE.eventsProperty to packagePrice
                    )
                )

                //Update the user premium status
                viewModel.currentUser.value?.let {
                    // The premium type comes from the verified response, and launchUserSync runs
                    // only when a current user is loaded.
                    it.premiumType = result.data.verified.premiumType

                    viewModel.launchUserSync(it)
                }

                // Cached user data is cleared even when no current user was updated.
                viewModel.clearCachedUserData()

                viewModel.isReferralChecked = true
                viewModel.invisibleEvent.postValue(false)
                viewModel.profileEvent.postValue(true)

                // Resyncs Purchasely only after every Success step above has run.
                Purchasely.synchronize()
            }
            is ApiResult.Loading -> {
                // Posted while the request runs; Success posts the opposite values.
                viewModel.invisibleEvent.postValue(true)
                viewModel.profileEvent.postValue(false)
            }
            is ApiResult.Error -> {
            }
        }
    }
}
