/*
 * Hosts the change-location screen and ties device location, local broadcasts, billing and survey
 * prompts to three shared view models. Location fixes from the base class arrive through
 * getPresenter or getLocationCallback and pass through isLocationFarEnough, which compares them
 * with the stored DuaAccount coordinates under a premium-dependent threshold, before they reach
 * homeViewModel.updateLocation. The receiver, registered in onStart for "UPDATE_DATA" and removed
 * in onDestroy, maps an action string to a NotificationType and parses its JSON; a "users.deleted"
 * action sets loadingEvent, and the onCreate observer then calls duaAccount.deleteAllData().
 * onCreate builds the BillingClient that the messageEvent observer uses to start a consume, and
 * onDestroy ends and releases it. Dependency injection must happen before super.onCreate and
 * before any view model is first read.
 */
package com.galleren.android.change_location

import app.user.coroutines.DuaAccount
import analytics.EventScreen
import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.location.callbacks.ActivityDestinationListener
import app.location.callbacks.ChangeLocationPurchaseListener
import app.location.callbacks.ConsumeSetupListener
import app.location.callbacks.PollfishInitializer
import app.location.callbacks.TaggedObserver
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.galleren.android.R
import com.galleren.android.ads.likedyou.data.models.NotificationRewardModel
import com.galleren.android.application.DuaApplication
import com.galleren.android.boost.models.BoostResultModel
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.chat.model.LikeMessageModel
import com.galleren.android.clevertap.PremiumIdModel
import com.galleren.android.clevertap.PurchaselyPaywalllModel
import com.galleren.android.firebase.model.Badge2ApprovalModel
import com.galleren.android.firebase.model.CallModel
import com.galleren.android.firebase.model.ConsumableRewardGivenModel
import com.galleren.android.firebase.model.DisableStateChanged
import com.galleren.android.firebase.model.DislikeInstaChatModel
import com.galleren.android.firebase.model.DontLetGoOfferNotificationModel
import com.galleren.android.firebase.model.EndVideoCallModel
import com.galleren.android.firebase.model.LastHourInstachatModel
import com.galleren.android.firebase.model.NewLocalSubscriptionModel
import com.galleren.android.firebase.model.PushBadge2VerificationModel
import com.galleren.android.home.models.ImpressionsRewarded
import com.galleren.android.premium_subscription.models.SpecialOfferDataModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.gson.Gson
import com.pollfish.Pollfish
import app.binding.ContainerBinding
import di.ChangeLocationComponent
import javax.inject.Inject
import app.location2.LocationBaseActivity
import app.location2.LocationUpdateCallback
import app.log.Logs as Logger
import app.location.MyLocationsViewModel
import app.notification.NotificationType
import app.model.CallInfo
import app.model.CognitoUserModel
import app.model.ItemFilter
import app.model.LikedYouNotificationEvent
import app.model.MatchListTypeFromBundle
import app.model.LoveRequest
import app.dialog.SurveyDialogFragment
import app.util2.roundToOneDecimal
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.InAppPurchaseViewModel

/**
 * Also receives the Maps SDK renderer callback, because onCreate passes the activity itself to
 * MapsInitializer.initialize.
 */
class ChangeLocationActivity : LocationBaseActivity(), OnMapsSdkInitializedCallback {

    /**
     * Injected in onCreate; the loadingEvent observer calls deleteAllData on it.
     */
    @Inject
    lateinit var duaAccount: DuaAccount

    /**
     * The viewModels delegates below are lazy and read this factory on first access, so it must be
     * injected before any of them is touched; onCreate injects before super.onCreate for that
     * reason.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Shared by the broadcast receiver, which writes loadingEvent, and by onCreate, which observes
     * currentUser and loadingEvent.
     */
    val myLocationsViewModel: MyLocationsViewModel by viewModels { viewModelFactory }

    /**
     * Receives filtered location updates and drives the messageEvent, refreshEvent and reviewEvent
     * observers as well as the Pollfish eligibility flag.
     */
    val homeViewModel: HomeViewModel by viewModels { viewModelFactory }

    /**
     * Only its selectedProductId is observed here, through a TaggedObserver.
     */
    val inAppPurchaseViewModel: InAppPurchaseViewModel by viewModels { viewModelFactory }

    /**
     * Created from the application's service container in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var changeLocationComponent: ChangeLocationComponent
    
    /**
     * Nullable so onDestroy can release it; the !! in onCreate relies on setContentView having
     * assigned it on the line before.
     */
    private var binding: ContainerBinding? = null

    /**
     * onResume runs many times per instance, so this flag limits the userLiveData observer to one
     * registration per activity instance.
     */
    private var pollfishObserverAdded = false

    /**
     * Built in onCreate and set to null after endConnection in onDestroy, so the ?. call in the
     * messageEvent observer starts no connection afterwards.
     */
    var billingClient: BillingClient? = null

    /**
     * Builds a new callback on each call. A fix with latitude or longitude exactly 0.0 is dropped,
     * as is one that isLocationFarEnough rejects; only the rest reach the view model.
     */
    override fun getPresenter() = object : LocationUpdateCallback {
        override fun onLocationChanged(location: Location) {
            Logger.tag("ChangeLocationActivity")
            Logger.debug("onLocationResult: $location")
            if (location.latitude == 0.0 || location.longitude == 0.0 ||
                !isLocationFarEnough(location)) return
            homeViewModel.updateLocation(location)
        }
    }

    /**
     * Unlike getPresenter, this callback also handles the case where no location arrived, by
     * turning to permissions or settings.
     */
    override fun getLocationCallback() = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            Logger.tag("ChangeLocationActivity")
            Logger.debug("onLocationResult: $locationResult")
            var location: Location? = null

            // Keeps only the last element of the batch; an empty list leaves location null and
            // sends control to the else branch.
            for (loc in locationResult.locations) {
                location = loc
                Logger.tag("ChangeLocationActivity")
                Logger.debug("onLocationResult: getting new location")
            }

            // The same filter as getPresenter: zero coordinates or too short a move end the call
            // without an update.
            if (location != null) {
                if (location.latitude == 0.0 || location.longitude == 0.0 ||
                    !isLocationFarEnough(location)) return
                homeViewModel.updateLocation(location)
            } else {

                // Passed to requestLocationPermission as the screen the request is reported under.
                val trackEvent = EventScreen.CHANGE_LOCATION.value

                // With permission granted but no fix, the base class's checkLocationSettings is
                // called instead of a permission request.
                if (!hasLocationPermission()) {
                    val shouldShowRequestPermissionRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(this@ChangeLocationActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION)

                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after the user has chosen not to be asked again, so both cases request
                    // here; when it is true, this callback does nothing.
                    if (!shouldShowRequestPermissionRationale) {
                        Logger.tag("LocationBaseActivity")
                        Logger.info("Requesting permission")
                        requestLocationPermission(trackEvent)
                    }
                } else
                    checkLocationSettings()
            }
        }
    }

    /**
     * Reached through LocalBroadcastManager for the "UPDATE_DATA" action. It reads "action" and
     * "jsonData" either from the extras bundle or, in the second branch, as string extras copied
     * into a new Bundle, and both branches run the same mapping and parsing.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            val extras = intent.extras
            if (extras != null) {
                // Both keys must be present; an intent missing either one is ignored.
                if (extras.containsKey("action") && extras.containsKey("jsonData")) {
                    // A missing or unknown action string, or a value that is not a String, maps to
                    // NotificationType.NONE, so it falls into the empty branch below.
                    val action = when (extras.getString("action")) {
                        "users.consumableRewardGiven" -> NotificationType.CONSUMABLE_REWARD_GIVEN
                        "users.profileCompletionReminder" -> NotificationType.PROFILE_COMPLETION_REMINDER
                        "premiumPay1Get1Offer" -> NotificationType.PREMIUM_PAY_1_GET_1
                        "users.deleted" -> NotificationType.USER_DELETED
                        "in-app-purchases.showDontLetGoOffer" -> NotificationType.SHOW_DONT_LET_GO_OFFER
                        "users.newLikeReceived" -> NotificationType.NEW_LIKE_RECEIVED
                        "videoCalls.newVideoCall" -> NotificationType.VIDEOCALLS_NEWVIDEOCALL
                        "updateRemoteConfig" -> NotificationType.UPDATE_REMOTE_CONFIG
                        "videoCalls.videoCallAccepted" -> NotificationType.VIDEO_CALL_ACCEPTED
                        "purchaselyPaywall" -> NotificationType.PURCHASELY_PAYWALL
                        "premiumOffer" -> NotificationType.PREMIUM_OFFER
                        "users.rewardMaleUsersWithExtraInteractions" -> NotificationType.EXTRA_SWIPES_REWARDED_MALE
                        "openPremiumPaywall" -> NotificationType.OPEN_PREMIUM_PAYWALL
                        "chat.isLikedMessageStateChanged" -> NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED
                        "premiumSpecialOffer" -> NotificationType.PREMIUM_SPECIAL_OFFER
                        "purchaselyBoostOffer" -> NotificationType.PURCHASELY_BOOST_PAYWALL
                        "users.rewardVideos" -> NotificationType.REWARD_VIDEOS
                        "users.push_badge2_verification" -> NotificationType.PUSH_BADGE2_VERIFICATION
                        "users.disabledStateChanged" -> NotificationType.DISABLED_STATE_CHANGED
                        "users.newReferralReward" -> NotificationType.NEW_REFERRAL_REWARD
                        "setupAccountCredentials" -> NotificationType.SETUP_ACCOUNT_CREDENTIALS
                        "users.newGroupedLikes" -> NotificationType.NEW_GROUPED_LIKES
                        "showBoostPaywall" -> NotificationType.SHOW_BOOST_PAYWALL
                        "showInstachatPaywall" -> NotificationType.SHOW_INSTACHAT_PAYWALL
                        "in-app-purchases.newLocalSubscription" -> NotificationType.NEW_LOCAL_SUBSCRIPTION
                        "users.verifyUserAttribute" -> NotificationType.VERIFY_USER_ATTRIBUTE
                        "users.boostFailed" -> NotificationType.BOOST_FAILED
                        "users.instachatLastHour" -> NotificationType.INSTACHAT_LASTHOUR
                        "users.impressionsRewarded" -> NotificationType.IMPRESSIONS_REWARDED
                        "users.dislikeInstachat" -> NotificationType.DISLIKE_INSTACHAT
                        "users.featuredUsersReset" -> NotificationType.FEATURED_USERS_RESET
                        "users.newProfileVisitReceived" -> NotificationType.NEW_PROFILE_VISIT_RECEIVED
                        "counters.counterReset" -> NotificationType.COUNTER_RESET
                        "users.verifyImage" -> NotificationType.VERIFY_YOUR_IMAGE
                        "users.badge2Updated" -> NotificationType.BADGE_2
                        "download-data.userDataRequestProcessed" -> NotificationType.DOWNLOAD_DATA
                        "users.newMatch" -> NotificationType.MATCH
                        "users.unmatched" -> NotificationType.UN_MATCHED
                        "users.boostSuccess" -> NotificationType.BOOST_SUCCESS
                        "videoCalls.endVideoCall" -> NotificationType.END_VIDEO_CALL
                        "chat.newMessage" -> NotificationType.MESSAGE
                        else -> NotificationType.NONE
                    }

                    // Each branch parses jsonData with Gson into the model class for that type.
                    // Malformed JSON makes Gson throw, which ends onReceive before the
                    // USER_DELETED step, while a null jsonData string makes fromJson return null.
                    // A new action has to be added both to the string mapping and to a branch
                    // here.
                    when (action) {
                        NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED -> {
                            // The JSON string is parsed with a fresh Gson instance in this branch,
                            // as in every branch below.
                            Gson().fromJson(extras.getString("jsonData"),
                                LikeMessageModel::class.java)
                        }
                        NotificationType.DISLIKE_INSTACHAT -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                DislikeInstaChatModel::class.java)
                        }

                        NotificationType.UN_MATCHED -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                LoveRequest::class.java)
                        }
                        NotificationType.COUNTER_RESET -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                ItemFilter::class.java)
                        }

                        NotificationType.BADGE_2 -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                Badge2ApprovalModel::class.java)
                        }
                        NotificationType.CONSUMABLE_REWARD_GIVEN -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                ConsumableRewardGivenModel::class.java)
                        }
                        NotificationType.VIDEOCALLS_NEWVIDEOCALL -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                CallModel::class.java)
                        }
                        NotificationType.END_VIDEO_CALL -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                EndVideoCallModel::class.java)
                        }
                        NotificationType.VIDEO_CALL_ACCEPTED -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                CallInfo::class.java)
                        }
                        NotificationType.NEW_LOCAL_SUBSCRIPTION -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                NewLocalSubscriptionModel::class.java)
                        }
                        NotificationType.IMPRESSIONS_REWARDED -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                ImpressionsRewarded::class.java)
                        }
                        NotificationType.DISABLED_STATE_CHANGED -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                DisableStateChanged::class.java)
                        }
                        // PREMIUM_SPECIAL_OFFER and PREMIUM_PAY_1_GET_1 share
                        // SpecialOfferDataModel.
                        NotificationType.PREMIUM_SPECIAL_OFFER -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                SpecialOfferDataModel::class.java)
                        }
                        NotificationType.PREMIUM_PAY_1_GET_1 -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                SpecialOfferDataModel::class.java)
                        }
                        NotificationType.MESSAGE -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                ConversationData::class.java)
                        }
                        // The target here is a java.lang.reflect.Type rather than a Class, so the
                        // result type is given explicitly as Any.
                        NotificationType.MATCH -> {
                            Gson().fromJson<Any>(extras.getString("jsonData"),
                                MatchListTypeFromBundle().type)
                        }
                        // Boost success and failure use the same BoostResultModel.
                        NotificationType.BOOST_FAILED, NotificationType.BOOST_SUCCESS -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                BoostResultModel::class.java)
                        }
                        NotificationType.PUSH_BADGE2_VERIFICATION -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                PushBadge2VerificationModel::class.java)
                        }
                        NotificationType.INSTACHAT_LASTHOUR -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                LastHourInstachatModel::class.java)
                        }
                        NotificationType.SHOW_DONT_LET_GO_OFFER -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                DontLetGoOfferNotificationModel::class.java)
                        }
                        NotificationType.PREMIUM_OFFER -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                PremiumIdModel::class.java)
                        }
                        // PURCHASELY_PAYWALL and PURCHASELY_BOOST_PAYWALL share
                        // PurchaselyPaywalllModel.
                        NotificationType.PURCHASELY_PAYWALL -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                PurchaselyPaywalllModel::class.java)
                        }
                        NotificationType.PURCHASELY_BOOST_PAYWALL -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                PurchaselyPaywalllModel::class.java)
                        }
                        NotificationType.REWARD_VIDEOS -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                NotificationRewardModel::class.java)
                        }
                        NotificationType.USER_DELETED -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                CognitoUserModel::class.java)
                        }
                        NotificationType.NEW_LIKE_RECEIVED -> {
                            Gson().fromJson(extras.getString("jsonData"),
                                LikedYouNotificationEvent::class.java)
                        }
                        NotificationType.PROFILE_COMPLETION_REMINDER,
                        NotificationType.NEW_REFERRAL_REWARD, NotificationType.VERIFY_YOUR_IMAGE, NotificationType.VERIFY_USER_ATTRIBUTE,
                        NotificationType.UPDATE_REMOTE_CONFIG, NotificationType.SETUP_ACCOUNT_CREDENTIALS,
                        NotificationType.DOWNLOAD_DATA, NotificationType.NEW_GROUPED_LIKES, NotificationType.FEATURED_USERS_RESET,
                        NotificationType.NEW_PROFILE_VISIT_RECEIVED, NotificationType.OPEN_PREMIUM_PAYWALL,
                        NotificationType.SHOW_INSTACHAT_PAYWALL, NotificationType.SHOW_BOOST_PAYWALL,
                        NotificationType.EXTRA_SWIPES_REWARDED_MALE,
                        NotificationType.NONE,
                        -> {
                        }
                    }

                    // Setting loadingEvent triggers the observer in onCreate, which calls
                    // duaAccount.deleteAllData(). Assigning LiveData.value must happen on the main
                    // thread; LocalBroadcastManager.sendBroadcast delivers on the main looper.
                    if (action == NotificationType.USER_DELETED) {
                        myLocationsViewModel.loadingEvent.value = true
                    }
                }
            } else if (intent.getStringExtra("action") != null
                && intent.getStringExtra("jsonData") != null) {

                // Packs the two string extras into a Bundle so the lookups below match the extras
                // branch.
                val extra = Bundle()
                extra.putString("action", intent.getStringExtra("action"))
                extra.putString("jsonData", intent.getStringExtra("jsonData"))

                val action = when (extra.getString("action")) {
                    "users.consumableRewardGiven" -> NotificationType.CONSUMABLE_REWARD_GIVEN
                    "users.profileCompletionReminder" -> NotificationType.PROFILE_COMPLETION_REMINDER
                    "premiumPay1Get1Offer" -> NotificationType.PREMIUM_PAY_1_GET_1
                    "users.deleted" -> NotificationType.USER_DELETED
                    "in-app-purchases.showDontLetGoOffer" -> NotificationType.SHOW_DONT_LET_GO_OFFER
                    "users.newLikeReceived" -> NotificationType.NEW_LIKE_RECEIVED
                    "videoCalls.newVideoCall" -> NotificationType.VIDEOCALLS_NEWVIDEOCALL
                    "updateRemoteConfig" -> NotificationType.UPDATE_REMOTE_CONFIG
                    "videoCalls.videoCallAccepted" -> NotificationType.VIDEO_CALL_ACCEPTED
                    "purchaselyPaywall" -> NotificationType.PURCHASELY_PAYWALL
                    "premiumOffer" -> NotificationType.PREMIUM_OFFER
                    "users.rewardMaleUsersWithExtraInteractions" -> NotificationType.EXTRA_SWIPES_REWARDED_MALE
                    "openPremiumPaywall" -> NotificationType.OPEN_PREMIUM_PAYWALL
                    "chat.isLikedMessageStateChanged" -> NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED
                    "premiumSpecialOffer" -> NotificationType.PREMIUM_SPECIAL_OFFER
                    "purchaselyBoostOffer" -> NotificationType.PURCHASELY_BOOST_PAYWALL
                    "users.rewardVideos" -> NotificationType.REWARD_VIDEOS
                    "users.push_badge2_verification" -> NotificationType.PUSH_BADGE2_VERIFICATION
                    "users.disabledStateChanged" -> NotificationType.DISABLED_STATE_CHANGED
                    "users.newReferralReward" -> NotificationType.NEW_REFERRAL_REWARD
                    "setupAccountCredentials" -> NotificationType.SETUP_ACCOUNT_CREDENTIALS
                    "users.newGroupedLikes" -> NotificationType.NEW_GROUPED_LIKES
                    "showBoostPaywall" -> NotificationType.SHOW_BOOST_PAYWALL
                    "showInstachatPaywall" -> NotificationType.SHOW_INSTACHAT_PAYWALL
                    "in-app-purchases.newLocalSubscription" -> NotificationType.NEW_LOCAL_SUBSCRIPTION
                    "users.verifyUserAttribute" -> NotificationType.VERIFY_USER_ATTRIBUTE
                    "users.boostFailed" -> NotificationType.BOOST_FAILED
                    "users.instachatLastHour" -> NotificationType.INSTACHAT_LASTHOUR
                    "users.impressionsRewarded" -> NotificationType.IMPRESSIONS_REWARDED
                    "users.dislikeInstachat" -> NotificationType.DISLIKE_INSTACHAT
                    "users.featuredUsersReset" -> NotificationType.FEATURED_USERS_RESET
                    "users.newProfileVisitReceived" -> NotificationType.NEW_PROFILE_VISIT_RECEIVED
                    "counters.counterReset" -> NotificationType.COUNTER_RESET
                    "users.verifyImage" -> NotificationType.VERIFY_YOUR_IMAGE
                    "users.badge2Updated" -> NotificationType.BADGE_2
                    "download-data.userDataRequestProcessed" -> NotificationType.DOWNLOAD_DATA
                    "users.newMatch" -> NotificationType.MATCH
                    "users.unmatched" -> NotificationType.UN_MATCHED
                    "users.boostSuccess" -> NotificationType.BOOST_SUCCESS
                    "videoCalls.endVideoCall" -> NotificationType.END_VIDEO_CALL
                    "chat.newMessage" -> NotificationType.MESSAGE
                    else -> NotificationType.NONE
                }

                // Same type-to-model table as the extras branch above; a change to one branch's
                // table has to be repeated in the other.
                when (action) {
                    NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            LikeMessageModel::class.java)
                    }
                    NotificationType.DISLIKE_INSTACHAT -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            DislikeInstaChatModel::class.java)
                    }

                    NotificationType.UN_MATCHED -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            LoveRequest::class.java)
                    }
                    NotificationType.COUNTER_RESET -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            ItemFilter::class.java)
                    }

                    NotificationType.BADGE_2 -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            Badge2ApprovalModel::class.java)
                    }
                    NotificationType.CONSUMABLE_REWARD_GIVEN -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            ConsumableRewardGivenModel::class.java)
                    }
                    NotificationType.VIDEOCALLS_NEWVIDEOCALL -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            CallModel::class.java)
                    }
                    NotificationType.END_VIDEO_CALL -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            EndVideoCallModel::class.java)
                    }
                    NotificationType.VIDEO_CALL_ACCEPTED -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            CallInfo::class.java)
                    }
                    NotificationType.NEW_LOCAL_SUBSCRIPTION -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            NewLocalSubscriptionModel::class.java)
                    }
                    NotificationType.IMPRESSIONS_REWARDED -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            ImpressionsRewarded::class.java)
                    }
                    NotificationType.DISABLED_STATE_CHANGED -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            DisableStateChanged::class.java)
                    }
                    NotificationType.PREMIUM_SPECIAL_OFFER -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            SpecialOfferDataModel::class.java)
                    }
                    NotificationType.PREMIUM_PAY_1_GET_1 -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            SpecialOfferDataModel::class.java)
                    }
                    NotificationType.MESSAGE -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            ConversationData::class.java)
                    }
                    NotificationType.MATCH -> {
                        Gson().fromJson<Any>(extra.getString("jsonData"),
                            MatchListTypeFromBundle().type)
                    }
                    NotificationType.BOOST_FAILED, NotificationType.BOOST_SUCCESS -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            BoostResultModel::class.java)
                    }
                    NotificationType.PUSH_BADGE2_VERIFICATION -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            PushBadge2VerificationModel::class.java)
                    }
                    NotificationType.INSTACHAT_LASTHOUR -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            LastHourInstachatModel::class.java)
                    }
                    NotificationType.SHOW_DONT_LET_GO_OFFER -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            DontLetGoOfferNotificationModel::class.java)
                    }
                    NotificationType.PREMIUM_OFFER -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            PremiumIdModel::class.java)
                    }
                    NotificationType.PURCHASELY_PAYWALL -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            PurchaselyPaywalllModel::class.java)
                    }
                    NotificationType.PURCHASELY_BOOST_PAYWALL -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            PurchaselyPaywalllModel::class.java)
                    }
                    NotificationType.REWARD_VIDEOS -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            NotificationRewardModel::class.java)
                    }
                    NotificationType.USER_DELETED -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            CognitoUserModel::class.java)
                    }
                    NotificationType.NEW_LIKE_RECEIVED -> {
                        Gson().fromJson(extra.getString("jsonData"),
                            LikedYouNotificationEvent::class.java)
                    }
                    NotificationType.PROFILE_COMPLETION_REMINDER,
                    NotificationType.UPDATE_REMOTE_CONFIG, NotificationType.NEW_REFERRAL_REWARD,
                    NotificationType.VERIFY_YOUR_IMAGE,NotificationType.VERIFY_USER_ATTRIBUTE,
                    NotificationType.SETUP_ACCOUNT_CREDENTIALS,
                    NotificationType.DOWNLOAD_DATA, NotificationType.NEW_GROUPED_LIKES,
                    NotificationType.NEW_PROFILE_VISIT_RECEIVED, NotificationType.FEATURED_USERS_RESET,
                    NotificationType.SHOW_INSTACHAT_PAYWALL, NotificationType.SHOW_BOOST_PAYWALL,
                    NotificationType.EXTRA_SWIPES_REWARDED_MALE, NotificationType.NONE, NotificationType.OPEN_PREMIUM_PAYWALL,
                    -> {
                    }
                }
                // As in the extras branch, a deleted user leads to deleteAllData through the
                // loadingEvent observer.
                if (action == NotificationType.USER_DELETED) {
                    myLocationsViewModel.loadingEvent.value = true
                }
            }
        }
    }

    // Notified once a target was picked in the share chooser
    val shareReceiver = object : BroadcastReceiver() {
        // Removes itself before anything else, so it handles one delivery per registration. It
        // must be registered on this activity's context before each delivery, because
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        override fun onReceive(context: Context?, intent: Intent?) {
            unregisterReceiver(this)
            // The chooser sets EXTRA_CHOSEN_COMPONENT to the picked target; without it no refresh
            // is sent. The refreshEvent observer in onCreate then launches EnvelopeDialogCoroutine
            // once the activity is resumed.
            if (intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                != null) {
                homeViewModel.refreshEvent.value = true
            }
        }
    }

    /**
     * Builds a plain-text send intent whose text is the share_profile_template string with the URI
     * filled in. A null uri still produces text, because Kotlin's toString on a null reference
     * gives the word "null".
     */
    fun createShareIntent(uri: Uri?) = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_profile_template,
            uri.toString()))
        type = "text/plain"
    }

    /**
     * The component is created and injected before super.onCreate, because super.onCreate can
     * restore fragments that reach the injected factory or view models; reversing the order risks
     * an uninitialized lateinit. The Maps SDK is then asked for the latest renderer, and the
     * result comes back to onMapsSdkInitialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        changeLocationComponent =
            (application as DuaApplication).getServiceContainer().changeLocationComponent().create()
        changeLocationComponent.inject(this)

        super.onCreate(savedInstanceState)
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)
        binding = DataBindingUtil.setContentView(this, R.layout.change_location_activity)
        // The purchase listener gets this activity, and enablePendingPurchases is applied before
        // build.
        val pbuilder: BillingClient.Builder =
            BillingClient.newBuilder(this)
        pbuilder.setListener(ChangeLocationPurchaseListener(this)).enablePendingPurchases()
        billingClient = pbuilder.build()
        // Lets LiveData expressions in the layout update while the activity is active.
        binding!!.lifecycleOwner = this

        // The flying counter is fetched each time a non-null user is emitted; null emissions are
        // skipped.
        myLocationsViewModel.currentUser.observe(this, { currentUser ->
            if (currentUser != null) {
                myLocationsViewModel.getFlyingCounter()
            }
        })
        // Every emission calls deleteAllData, whatever the value is; the receiver sets it only for
        // USER_DELETED.
        myLocationsViewModel.loadingEvent.observe(this, {
            duaAccount.deleteAllData()
        })

        inAppPurchaseViewModel.selectedProductId.observe(this, TaggedObserver(this, 0))

        // The emitted value is cast to String, so a non-String value throws ClassCastException. It
        // is used as the purchase token, and each emission starts a new billing connection whose
        // setup listener carries the consume parameters.
        homeViewModel.messageEvent.observe(this, { message ->
            val productId = message as String
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(productId).build()
            billingClient?.startConnection(ConsumeSetupListener(this, consumeParams))
        })
        // Destination changes in the nav host go to ActivityDestinationListener with this
        // activity.
        findNavController(R.id.navHostFragment).addOnDestinationChangedListener(ActivityDestinationListener(this, 0))
        // A null value here makes the cast to Boolean throw; true launches
        // EnvelopeDialogCoroutine, which waits until the activity is resumed, and false does
        // nothing.
        homeViewModel.refreshEvent.observe(this, {
            if (it as Boolean) lifecycleScope.launchWhenResumed { EnvelopeDialogCoroutine(this@ChangeLocationActivity).invokeSuspend() }
        })
        // Each emission shows a new SurveyDialogFragment; the dismiss listener is set before show
        // so it is in place when the dialog appears.
        homeViewModel.reviewEvent.observe(this,  {
            val surveyDialog = SurveyDialogFragment()
            surveyDialog.listener = PollfishDismissListener()
            surveyDialog.show(supportFragmentManager, "SurveyDialog")
        })
    }

    /**
     * Ends the billing connection, removes the local receiver registered in onStart, and drops the
     * binding so no view reference outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingClient?.endConnection()
        billingClient = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        binding = null
    }

    /**
     * Passes permission results on to the nav host's first child fragment only. A missing host, a
     * cast failure or an empty child list throws, and the catch prints the stack trace without
     * rethrowing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            val childFragment = fragment.childFragmentManager.fragments[0]
            childFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When Pollfish is not yet present, the first resume adds an observer that runs
     * PollfishInitializer on each userLiveData value; later resumes add nothing. When it is
     * present, the view model is marked eligible.
     */
    override fun onResume() {
        super.onResume()

        if (!Pollfish.isPollfishPresent()) {
            if (!pollfishObserverAdded) {
                pollfishObserverAdded = true
                // The bound method reference ties one PollfishInitializer instance to the observer
                // for the activity's lifetime.
                homeViewModel.userLiveData.observe(this,
                    PollfishInitializer(this)::invoke)
            }
        } else {
            homeViewModel.isPollfishEligible = true
        }
    }

    /**
     * The receiver stays registered while the activity is stopped, so broadcasts still arrive
     * then; LiveData observers react to what it sets only once the activity is started again.
     */
    override fun onStart() {
        super.onStart()
        // Registered on every start, replacing any earlier registration. It is removed only in onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
            IntentFilter("UPDATE_DATA"))
    }

    // Without a stored account location every new location counts as far enough
    fun isLocationFarEnough(location: Location): Boolean {
        // Both stored coordinates must be present to measure; otherwise the method returns true
        // below.
        if (DuaAccount.latitude != null && DuaAccount.longitude != null) {
            // distanceBetween writes the distance in meters into element 0, so one slot is enough.
            val distance: FloatArray = floatArrayOf(0f)
            Location.distanceBetween(location.latitude, location.longitude,
                DuaAccount.latitude?.toDouble() ?: 0.0, DuaAccount.longitude ?: 0.0,
                distance)
            // Two checks: more than 1000 m, and the distance in kilometers, rounded to one
            // decimal, must exceed 10 for premium users or 2 otherwise. Example: 2,500 m gives 2.5
            // km, true for non-premium and false for premium; 1,500 m gives 1.5 km, false for
            // both; 10,500 m gives 10.5 km, true for premium.
            return distance[0] > 1000 && (distance[0] / 1000).toDouble().roundToOneDecimal() > if (homeViewModel.isPremiumEnabled()) 10 else 2
        }
        return true
    }

    /**
     * Called by MapsInitializer once the renderer is chosen. It only logs which renderer is in
     * use, and the when covers both renderer values.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> {
                Logger.tag("ChangeLocationActivity")
                Logger.debug("The latest version of the renderer is used.")
            }
            MapsInitializer.Renderer.LEGACY -> {
                Logger.tag("ChangeLocationActivity")
                Logger.debug("The legacy version of the renderer is used.")
            }
        }
    }
}
