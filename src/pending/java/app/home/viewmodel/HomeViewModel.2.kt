package app.home.viewmodel

import app.data.models.PlayStorePurchaseBody
import app.data.models.VerifiedPaymentResponse
import api.response.ApiResult
import app.analytics.AppsFlyerEvent
import app.analytics.AppsFlyerTracker
import app.analytics.EventProperty
import app.log.Logs
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import analytics2.logEnumEventWithParams
import com.android.billingclient.api.Purchase
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.PaymentAlreadyConsumedException
import com.galleren.android.exceptions.SubscriptionConflictException
import com.galleren.android.firebase.NotificationHelper
import com.galleren.android.home.models.PaymentType
import io.purchasely.ext.Purchasely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import unnamed.AnalyticsLogger

class HomeViewModel {

    class VerifySubscriptionErrorHandler(
        private val viewModel: HomeViewModel,
        private val body: PlayStorePurchaseBody) {

        /**
         * Both progress flags are cleared before branching, so every error type ends the loading
         * state.
         */
        fun handle(throwable: Throwable) {
            viewModel.invisibleEvent.postValue(false)
            viewModel.profileEvent.postValue(false)
            when (throwable) {
                is PaymentAlreadyConsumedException -> viewModel.messageEvent.postValue(body.token)

                is SubscriptionConflictException -> {
                    Logs.broadcaster.setTag("BILLING")
                    Logs.broadcaster.debug("Error model ${throwable.errorBody}")
                    viewModel.paymentErrorEvent.postValue(throwable.errorBody)
                    val transactionId = body.transactionId
                    // The conflicting transaction id is kept in preferences so it can be read
                    // after this error has been handled.
                    viewModel.duaSharedPrefs.setStringPref(R.string.pref_transaction_id, transactionId, false)
                    Logs.broadcaster.setTag("BILLING")
                    Logs.broadcaster.debug(DuaApplication.instance.getString(R.string.subscription_stored_locally_transaction_id))
                }

                else -> throwable.printStackTrace()
            }
        }
    }

    /**
     * Turns each verification result into UI events, counter updates, analytics and a receipt
     * notification. Loading shows the invisible progress. Error results are ignored here.
     */
    class PurchaseVerifyCollector(body: PlayStorePurchaseBody, purchase: Purchase, viewModel: HomeViewModel, source: String) : FlowCollector<ApiResult<VerifiedPaymentResponse>> {

        private val _body: PlayStorePurchaseBody = body
        private val _purchase: Purchase = purchase
        private val _viewModel: HomeViewModel = viewModel
        private val _source: String = source

        override suspend fun emit(result: ApiResult<VerifiedPaymentResponse>) {
            when(result) {
                is ApiResult.Loading -> {
                    _viewModel.invisibleEvent.postValue(true)
                }
                is ApiResult.Success -> {
                    val verifiedPaymentResponse = result.data
                    // strip the package prefix, e.g. "com.galleren.android.x.y" -> "x_y"
                    val productId = _body.product.removePrefix("com.galleren.android".removeSuffix(".") + ".").replace(".", "_")
                    // This may be null when the product was never cached. The price and currency
                    // sent below are then null.
                    val cardModel = _viewModel.cardCache[_body.product]
                    //push events to appsflyer
                    AppsFlyerTracker.logInAppPurchase(_purchase, cardModel)
                    //publish event to clevertap
                    val premiumType = ClevertapEvents.resolvePremiumType(_viewModel.userRepository.userLiveData.value)
                    // The same properties go to CleverTap and to the generic analytics call below.
                    // Keep the two maps in step when adding keys.
                    ClevertapEvents.pushEvent(ClevertapEventEnum.IN_APP_PURCHASED, mapOf(
                        ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to _source,
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                        ClevertapEventPropertyEnum.IN_APP_PRODUCT.propertyName to _body.packageType,
                        ClevertapEventPropertyEnum.PRODUCT_ID.propertyName to productId,
                        ClevertapEventPropertyEnum.PRICE_VALUE.propertyName to cardModel?.price,
                        ClevertapEventPropertyEnum.PRICE_CURRENCY.propertyName to cardModel?.currency))
                    logEnumEventWithParams(AnalyticsEvent.IN_APP_PURCHASED, mapOf(
                        TrackingEvent.EVENT_SOURCE.value to _source,
                        TrackingEvent.PREMIUM_TYPE.value to premiumType,
                        TrackingEvent.IN_APP_PRODUCT.value to _body.packageType,
                        TrackingEvent.PRODUCT_ID.value to productId,
                        TrackingEvent.PRICE_VALUE.value to cardModel?.price,
                        TrackingEvent.PRICE_CURRENCY.value to cardModel?.currency))
                    AppsFlyerTracker.logEvent(AppsFlyerEvent.IS_IN_APP_BOUGHT, mapOf(EventProperty.PRICE.eventsProperty to cardModel?.price))

                    // There is no else branch. An unknown verified type posts no message and
                    // changes no counter. The analytics above and Purchasely.synchronize still
                    // run.
                    when {
                        verifiedPaymentResponse.verified.type == PaymentType.IMPRESSIONS.type -> {
                            val user = _viewModel.currentUser.value
                            _viewModel.messageEvent.postValue(_body.token)
                            // A purchase credits the user by lowering the used counter. For
                            // example, 10 used minus 5 bought leaves 5. Nothing here stops it
                            // going below zero.
                            _viewModel.swipeUsed -= verifiedPaymentResponse.verified.count
                            if (user != null) {
                                // The server refresh is skipped when counterEntities is null or no
                                // entry matches the user's impressions configuration name.
                                val config = _viewModel.counterEntities?.firstOrNull { counterEntity -> counterEntity.configurationName == user.getCounterConfigurationNames().impressions }
                                if (config != null) _viewModel.fetchUserCounters(user, config.configurationName)
                            }
                            // This re-reads currentUser, not the user captured above, so it sees
                            // any value set since then.
                            if (_viewModel.currentUser.value?.premiumType != null) {
                                logEnumEvent(AnalyticsEvent.PURCHASED_IMPRESSIONS_ON_PREMIUM)
                            }
                            // This is a second IS_IN_APP_BOUGHT for impressions, because one was
                            // already sent above for every verified type.
                            AppsFlyerTracker.logEvent(AppsFlyerEvent.IS_IN_APP_BOUGHT, mapOf(EventProperty.PRICE.eventsProperty to cardModel?.price))
                            NotificationHelper
                                    .getInstance(DuaApplication.instance.applicationContext)
                                    .showGeneralNotificationWithIcon(DuaApplication.instance.applicationContext, "${DuaApplication.instance.getString(R.string.app_name)} \uD83C\uDF89", DuaApplication.instance.getString(R.string.you_ve_successfully_purchased_impressions_x, verifiedPaymentResponse.verified.count.toString()), R.drawable.eye_off_receipt)
                            logEnumEvent(AnalyticsEvent.PURCHASED_IMPRESSIONS_NOTIFICATION)
                        }

                        verifiedPaymentResponse.verified.type == PaymentType.FLYING.type -> {
                            val user = _viewModel.currentUser.value
                            _viewModel.messageEvent.postValue(_body.token)
                            _viewModel.superLikeUsed -= verifiedPaymentResponse.verified.count
                            if (user != null) {
                                val config = _viewModel.counterEntities?.firstOrNull { counterEntity -> counterEntity.configurationName == user.getCounterConfigurationNames().flights }
                                if (config != null) _viewModel.fetchUserCounters(user, config.configurationName)
                            }
                            NotificationHelper
                                    .getInstance(DuaApplication.instance.applicationContext)
                                    .showGeneralNotificationWithIcon(DuaApplication.instance.applicationContext, "${DuaApplication.instance.getString(R.string.app_name)} \uD83C\uDF89", DuaApplication.instance.getString(R.string.you_ve_successfully_purchased_flights_x, verifiedPaymentResponse.verified.count.toString()), com.galleren.android.R.drawable.ic_flight_black_24dp)
                            logEnumEvent(AnalyticsEvent.PURCHASED_FLIGHTS_NOTIFICATION)
                        }

                        verifiedPaymentResponse.verified.type == PaymentType.UNDO.type -> {
                            val user = _viewModel.currentUser.value
                            _viewModel.messageEvent.postValue(_body.token)
                            _viewModel.likedYouUsed -= verifiedPaymentResponse.verified.count
                            if (user != null) {
                                val config = _viewModel.counterEntities?.firstOrNull { counterEntity -> counterEntity.configurationName == user.getCounterConfigurationNames().undo }
                                if (config != null) _viewModel.fetchUserCounters(user, config.configurationName)
                            }
                            NotificationHelper
                                    .getInstance(DuaApplication.instance.applicationContext)
                                    .showGeneralNotificationWithIcon(DuaApplication.instance.applicationContext, "${DuaApplication.instance.getString(R.string.app_name)} \uD83C\uDF89", DuaApplication.instance.getString(R.string.you_ve_successfully_purchased_undo_x, verifiedPaymentResponse.verified.count.toString()), R.drawable.undo_receipt)
                            logEnumEvent(AnalyticsEvent.PURCHASED_UNDO_NOTIFICATION)
                        }

                        verifiedPaymentResponse.verified.type == PaymentType.INSTACHATS.type -> {
                            val user = _viewModel.currentUser.value
                            _viewModel.messageEvent.postValue(_body.token)
                            _viewModel.chatUsed -= verifiedPaymentResponse.verified.count
                            if (user != null) {
                                val config = _viewModel.counterEntities?.firstOrNull { counterEntity -> counterEntity.configurationName == user.getCounterConfigurationNames().instachats }
                                if (config != null) _viewModel.fetchUserCounters(user, config.configurationName)
                            }
                            // Premium-only events are sent only when the user has a premiumType.
                            // The notification still goes out either way.
                            if (_viewModel.currentUser.value?.premiumType != null) {
                                logEnumEvent(AnalyticsEvent.PURCHASED_INSTACHATS_ON_PREMIUM)
                                //publish event to clevertap
                                ClevertapEvents.pushEvent(ClevertapEventEnum.IN_APP_PURCHASED, mapOf(
                                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                                    ClevertapEventPropertyEnum.IN_APP_PRODUCT.propertyName to _body.packageType,
                                    ClevertapEventPropertyEnum.PRODUCT_ID.propertyName to cardModel?.productId,
                                    ClevertapEventPropertyEnum.PRICE_VALUE.propertyName to cardModel?.price,
                                    ClevertapEventPropertyEnum.PRICE_CURRENCY.propertyName to cardModel?.currency))
                                AppsFlyerTracker.logEvent(AppsFlyerEvent.IS_IN_APP_BOUGHT, mapOf(EventProperty.PRICE.eventsProperty to cardModel?.price))
                            }
                            NotificationHelper
                                    .getInstance(DuaApplication.instance.applicationContext)
                                    .showGeneralNotificationWithIcon(DuaApplication.instance.applicationContext, "${DuaApplication.instance.getString(R.string.app_name)} \uD83C\uDF89", DuaApplication.instance.getString(R.string.you_ve_successfully_purchased_instachats_x, verifiedPaymentResponse.verified.count.toString()), R.drawable.ic_comment_black_24dp)
                            logEnumEvent(AnalyticsEvent.PURCHASED_INSTACHATS_NOTIFICATION)
                            // These callbacks run on the main dispatcher. Every other update here
                            // uses postValue, which can be called from any thread.
                            withContext(Dispatchers.Main) {
                                _viewModel.onInstachatsPurchased()
                            }
                        }

                        verifiedPaymentResponse.verified.type == PaymentType.BOOST.type -> {
                            val user = _viewModel.currentUser.value
                            _viewModel.messageEvent.postValue(_body.token)
                            // BOOST purchases lower rewindUsed by the verified count.
                            _viewModel.rewindUsed -= verifiedPaymentResponse.verified.count
                            if (user != null) {
                                val config = _viewModel.counterEntities?.firstOrNull { counterEntity -> counterEntity.configurationName == user.getCounterConfigurationNames().boost }
                                if (config != null) _viewModel.fetchUserCounters(user, config.configurationName)
                            }
                            // onBoostPurchased runs on the main dispatcher before the premium
                            // analytics and the notification.
                            withContext(Dispatchers.Main) {
                                _viewModel.onBoostPurchased()
                            }
                            if (_viewModel.currentUser.value?.premiumType != null) {
                                AnalyticsLogger.logProductEvent(productId, 1L, AnalyticsEvent.PURCHASED_BOOST_ON_PREMIUM)
                            }
                            NotificationHelper
                                    .getInstance(DuaApplication.instance.applicationContext)
                                    .showGeneralNotificationWithIcon(DuaApplication.instance.applicationContext, "${DuaApplication.instance.getString(R.string.app_name)} \uD83C\uDF89", DuaApplication.instance.getString(R.string.you_ve_successfully_purchased_boost_x, verifiedPaymentResponse.verified.count.toString()), R.drawable.boost_receipt)
                        }
                    }
                    // This runs after every successful verification, whatever the type, once the
                    // branch above has finished.
                    Purchasely.synchronize()
                }

                is ApiResult.Error -> { }
            }
        }
    }

}
