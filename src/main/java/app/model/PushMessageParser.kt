/*
 * Turns an incoming push message into a typed notification in two steps. First, the value under
 * the "action" key picks a NotificationType. Then, for that type, the value under "jsonData" is
 * either parsed with Gson into a model class or replaced by a fixed marker string. One constructor
 * reads a Firebase RemoteMessage's data map and the other reads an Android Bundle; both hold the
 * same action table and the same payload table, so a new action must be added to both. Callers
 * read type first and cast payload by it.
 */
package app.model

import android.os.Bundle
import app.notification.NotificationType
import com.galleren.android.ads.likedyou.data.models.NotificationRewardModel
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
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

/**
 * All parsing happens inside the constructors, so type and payload are final in meaning as soon as
 * an instance exists and there is no separate parse call to order. If Gson throws on malformed
 * jsonData, the exception leaves the constructor and no instance is created.
 */
class PushMessageParser {
    /**
     * Holds the message this instance was built from when the RemoteMessage constructor is used.
     * The Bundle constructor sets it to null, so code reading it must handle both cases.
     */
    val remoteMessage: RemoteMessage?
    var type: NotificationType = NotificationType.NONE

    /**
     * Its runtime class depends on type: a parsed model, an ArrayList for MATCH, a marker String,
     * or null. Every type the action switch can yield has a payload branch, so the empty-string
     * default is always overwritten. A null payload only comes from a parsing branch, because Gson
     * returns null for a null or empty jsonData string.
     */
    var payload: Any? = ""

    /**
     * Reads both keys from the message's data map, which is a Map<String, String>. A missing
     * "action" key gives NONE, and a missing "jsonData" key gives a null payload for any type that
     * parses it.
     */
    constructor(remoteMessage: RemoteMessage) {
        this.remoteMessage = remoteMessage

        // Actions are matched as exact, case-sensitive strings, and a few differ from the enum
        // name they map to. A null lookup (no "action" key) falls to the else branch and gives
        // NONE.
        type = when (remoteMessage.data["action"]) {
            "users.newLikeReceived" -> {
                NotificationType.NEW_LIKE_RECEIVED
            }
            "users.newMatch" -> {
                NotificationType.MATCH
            }
            "videoCalls.newVideoCall" -> {
                NotificationType.VIDEOCALLS_NEWVIDEOCALL
            }
            "chat.newMessage" -> {
                NotificationType.MESSAGE
            }
            "users.unmatched" -> {
                NotificationType.UN_MATCHED
            }
            "videoCalls.endVideoCall" -> {
                NotificationType.END_VIDEO_CALL
            }
            "videoCalls.videoCallAccepted" -> {
                NotificationType.VIDEO_CALL_ACCEPTED
            }
            "users.verifyImage" -> {
                NotificationType.VERIFY_YOUR_IMAGE
            }
            "download-data.userDataRequestProcessed" -> {
                NotificationType.DOWNLOAD_DATA
            }
            "counters.counterReset" -> {
                NotificationType.COUNTER_RESET
            }
            "users.verifyUserAttribute" -> {
                NotificationType.VERIFY_USER_ATTRIBUTE
            }
            "users.deleted" -> {
                NotificationType.USER_DELETED
            }
            "chat.isLikedMessageStateChanged" -> {
                NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED
            }
            "updateRemoteConfig" -> {
                NotificationType.UPDATE_REMOTE_CONFIG
            }
            "users.dislikeInstachat" -> {
                NotificationType.DISLIKE_INSTACHAT
            }
            "users.badge2Updated" -> {
                // BADGE_2 and PUSH_BADGE2_VERIFICATION come from two separate actions and parse
                // into different models below (Badge2ApprovalModel and
                // PushBadge2VerificationModel).
                NotificationType.BADGE_2
            }
            "in-app-purchases.newLocalSubscription" -> {
                NotificationType.NEW_LOCAL_SUBSCRIPTION
            }
            "users.newReferralReward" -> {
                NotificationType.NEW_REFERRAL_REWARD
            }
            "users.impressionsRewarded" -> {
                NotificationType.IMPRESSIONS_REWARDED
            }
            "users.disabledStateChanged" -> {
                NotificationType.DISABLED_STATE_CHANGED
            }
            "openPremiumPaywall" -> {
                NotificationType.OPEN_PREMIUM_PAYWALL
            }
            "premiumSpecialOffer" -> {
                NotificationType.PREMIUM_SPECIAL_OFFER
            }
            "purchaselyPaywall" -> {
                NotificationType.PURCHASELY_PAYWALL
            }
            "users.boostSuccess" -> {
                NotificationType.BOOST_SUCCESS
            }
            "users.boostFailed" -> {
                NotificationType.BOOST_FAILED
            }
            "users.push_badge2_verification" -> {
                NotificationType.PUSH_BADGE2_VERIFICATION
            }
            "users.instachatLastHour" -> {
                NotificationType.INSTACHAT_LASTHOUR
            }
            "users.newGroupedLikes" -> {
                NotificationType.NEW_GROUPED_LIKES
            }
            "in-app-purchases.showDontLetGoOffer" -> {
                NotificationType.SHOW_DONT_LET_GO_OFFER
            }
            "premiumOffer" -> {
                NotificationType.PREMIUM_OFFER
            }
            "setupAccountCredentials" -> {
                NotificationType.SETUP_ACCOUNT_CREDENTIALS
            }
            "purchaselyBoostOffer" -> {
                // The action text names an offer, but the type is PURCHASELY_BOOST_PAYWALL. Below,
                // that type shares PurchaselyPaywalllModel with PURCHASELY_PAYWALL.
                NotificationType.PURCHASELY_BOOST_PAYWALL
            }
            "users.rewardMaleUsersWithExtraInteractions" -> {
                // The action maps to EXTRA_SWIPES_REWARDED_MALE. Its payload below is this same
                // action string, not parsed data.
                NotificationType.EXTRA_SWIPES_REWARDED_MALE
            }
            "users.rewardVideos" -> {
                NotificationType.REWARD_VIDEOS
            }
            "users.profileCompletionReminder" -> {
                NotificationType.PROFILE_COMPLETION_REMINDER
            }
            "users.featuredUsersReset" -> {
                NotificationType.FEATURED_USERS_RESET
            }
            "showInstachatPaywall" -> {
                NotificationType.SHOW_INSTACHAT_PAYWALL
            }
            "showBoostPaywall" -> {
                NotificationType.SHOW_BOOST_PAYWALL
            }
            "premiumPay1Get1Offer" -> {
                NotificationType.PREMIUM_PAY_1_GET_1
            }
            "users.newProfileVisitReceived" -> {
                NotificationType.NEW_PROFILE_VISIT_RECEIVED
            }
            "users.consumableRewardGiven" -> {
                NotificationType.CONSUMABLE_REWARD_GIVEN
            }
            else -> {
                // Any unlisted action ends here. The payload switch then stores the marker "NONE",
                // so such messages still produce an instance instead of an error.
                NotificationType.NONE
            }
        }

        // This switch must run after type is set, because it branches on type. Each branch either
        // parses "jsonData" with a new Gson into that type's model, or stores a constant string
        // that carries no data. JSON fields the model lacks are skipped by Gson, while malformed
        // JSON makes Gson throw, and nothing here catches it.
        when (type) {
            NotificationType.MESSAGE -> {
                // Consumers of MESSAGE cast payload to ConversationData, or must allow for null
                // when jsonData was missing.
                payload = Gson().fromJson(remoteMessage.data["jsonData"], ConversationData::class.java)
            }
            NotificationType.MATCH -> {
                // A Class literal can't express ArrayList<MatchesNotificationEvent> because
                // generics are erased, so the TypeToken subclass passes the full generic type to
                // Gson. For example, jsonData "[{...},{...}]" becomes a two-element list and "[]"
                // becomes an empty list; a JSON object instead of an array makes Gson throw.
                payload =
                    Gson().fromJson<ArrayList<MatchesNotificationEvent>?>(remoteMessage.data["jsonData"],
                        MatchListTypeFromMessage().type)
            }
            NotificationType.NEW_LIKE_RECEIVED -> {
                payload =
                    Gson().fromJson(remoteMessage.data["jsonData"], LikedYouNotificationEvent::class.java)
            }
            NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED -> {
                payload =
                    Gson().fromJson(remoteMessage.data["jsonData"], LikeMessageModel::class.java)
            }
            // Consumers of UN_MATCHED cast payload to LoveRequest.
            NotificationType.UN_MATCHED -> {
                payload = Gson().fromJson(
                    remoteMessage.data["jsonData"], LoveRequest::class.java
                )
            }
            // A new call parses into CallModel, but an accepted call (below) parses into CallInfo.
            // The two call events therefore need different casts.
            NotificationType.VIDEOCALLS_NEWVIDEOCALL -> {
                payload = Gson().fromJson(remoteMessage.data["jsonData"], CallModel::class.java)
            }
            NotificationType.VIDEO_CALL_ACCEPTED -> {
                payload = Gson().fromJson(remoteMessage.data["jsonData"], CallInfo::class.java)
            }
            // The counter reset event parses into ItemFilter, so consumers of COUNTER_RESET cast
            // to that type.
            NotificationType.COUNTER_RESET -> {
                payload = Gson().fromJson(remoteMessage.data["jsonData"], ItemFilter::class.java)
            }

            // A deleted-user event parses into CognitoUserModel.
            NotificationType.USER_DELETED -> {
                payload = Gson().fromJson(remoteMessage.data["jsonData"], CognitoUserModel::class.java)
            }
            // This is a marker-only type: jsonData is not read, even when present. Some markers
            // equal the enum name, as here, while others equal the raw action, such as
            // "users.newGroupedLikes". Compare against the exact literal used for each type.
            NotificationType.PROFILE_COMPLETION_REMINDER -> {
                payload = "PROFILE_COMPLETION_REMINDER"
            }
            NotificationType.VERIFY_USER_ATTRIBUTE -> {
                payload = "VERIFY_USER_ATTRIBUTE"
            }
            NotificationType.NEW_REFERRAL_REWARD -> {
                payload = "NEW_REFERRAL_REWARD"
            }
            NotificationType.UPDATE_REMOTE_CONFIG -> {
                payload = "UPDATE_REMOTE_CONFIG"
            }
            // DislikeInstaChatModel is parsed from jsonData; a missing key leaves payload null.
            NotificationType.DISLIKE_INSTACHAT -> {
                payload = Gson().fromJson(
                    remoteMessage.data["jsonData"],
                    DislikeInstaChatModel::class.java
                )
            }
            // The badge update event parses into Badge2ApprovalModel.
            NotificationType.BADGE_2 -> {
                payload = Gson().fromJson(remoteMessage.data["jsonData"], Badge2ApprovalModel::class.java)
            }
            NotificationType.END_VIDEO_CALL -> {
                payload = Gson().fromJson(remoteMessage.data["jsonData"], EndVideoCallModel::class.java)
            }
            NotificationType.VERIFY_YOUR_IMAGE -> {
                payload = "VERIFY_YOUR_IMAGE"
            }
            NotificationType.DOWNLOAD_DATA -> {
                payload = "DOWNLOAD_DATA"
            }
            NotificationType.NEW_LOCAL_SUBSCRIPTION -> {
                payload = Gson().fromJson(
                    remoteMessage.data["jsonData"],
                    NewLocalSubscriptionModel::class.java
                )
            }
            NotificationType.IMPRESSIONS_REWARDED -> {
                payload = Gson().fromJson(
                    remoteMessage.data["jsonData"],
                    ImpressionsRewarded::class.java
                )
            }
            NotificationType.DISABLED_STATE_CHANGED -> {
                payload =
                    Gson().fromJson(remoteMessage.data["jsonData"], DisableStateChanged::class.java)
            }
            // This marker is the action text "openPremiumPaywall", not the enum name
            // OPEN_PREMIUM_PAYWALL.
            NotificationType.OPEN_PREMIUM_PAYWALL -> {
                payload = "openPremiumPaywall"
            }
            NotificationType.PREMIUM_SPECIAL_OFFER -> {
                payload = Gson().fromJson(
                    remoteMessage.data["jsonData"],
                    SpecialOfferDataModel::class.java
                )
            }
            // PREMIUM_SPECIAL_OFFER and PREMIUM_PAY_1_GET_1 both parse into SpecialOfferDataModel,
            // so the payload class alone cannot tell them apart and type must be checked.
            NotificationType.PREMIUM_PAY_1_GET_1 -> {
                payload = Gson().fromJson(
                    remoteMessage.data["jsonData"],
                    SpecialOfferDataModel::class.java
                )
            }
            NotificationType.PURCHASELY_PAYWALL -> {
                payload = Gson().fromJson(
                    remoteMessage.data["jsonData"],
                    PurchaselyPaywalllModel::class.java
                )
            }
            // This type shares PurchaselyPaywalllModel with PURCHASELY_PAYWALL; only type
            // distinguishes the two paywall events.
            NotificationType.PURCHASELY_BOOST_PAYWALL -> {
                payload = Gson().fromJson(
                    remoteMessage.data["jsonData"],
                    PurchaselyPaywalllModel::class.java
                )
            }
            NotificationType.BOOST_SUCCESS -> {
                payload =
                    Gson().fromJson(remoteMessage.data["jsonData"], BoostResultModel::class.java)
            }
            // Success and failure both parse into BoostResultModel. The outcome is carried by
            // type, not by the payload's class.
            NotificationType.BOOST_FAILED -> {
                payload =
                    Gson().fromJson(remoteMessage.data["jsonData"], BoostResultModel::class.java)
            }
            NotificationType.PUSH_BADGE2_VERIFICATION -> {
                payload =
                    Gson().fromJson(remoteMessage.data["jsonData"], PushBadge2VerificationModel::class.java)
            }
            NotificationType.INSTACHAT_LASTHOUR -> {
                payload =
                    Gson().fromJson(remoteMessage.data["jsonData"], LastHourInstachatModel::class.java)
            }
            // The offer event parses into DontLetGoOfferNotificationModel.
            NotificationType.SHOW_DONT_LET_GO_OFFER -> {
                payload =
                    Gson().fromJson(
                        remoteMessage.data["jsonData"],
                        DontLetGoOfferNotificationModel::class.java
                    )
            }
            // This marker is the raw action string. Grouped likes carry no parsed payload, unlike
            // NEW_LIKE_RECEIVED, which parses LikedYouNotificationEvent.
            NotificationType.NEW_GROUPED_LIKES -> {
                payload = "users.newGroupedLikes"
            }
            // PREMIUM_OFFER parses into PremiumIdModel, not the SpecialOfferDataModel used by the
            // other premium offer types.
            NotificationType.PREMIUM_OFFER -> {
                payload = Gson().fromJson(remoteMessage.data["jsonData"], PremiumIdModel::class.java)
            }
            NotificationType.SETUP_ACCOUNT_CREDENTIALS -> {
                payload = "setupAccountCredentials"
            }
            NotificationType.EXTRA_SWIPES_REWARDED_MALE -> {
                payload = "users.rewardMaleUsersWithExtraInteractions"
            }
            // Reward video events parse into NotificationRewardModel.
            NotificationType.REWARD_VIDEOS -> {
                payload = Gson().fromJson(remoteMessage.data["jsonData"], NotificationRewardModel::class.java)
            }
            NotificationType.FEATURED_USERS_RESET -> {
                payload = "users.featuredUsersReset"
            }
            // Consumable reward events parse into ConsumableRewardGivenModel.
            NotificationType.CONSUMABLE_REWARD_GIVEN -> {
                payload = Gson().fromJson(
                    remoteMessage.data["jsonData"],
                    ConsumableRewardGivenModel::class.java
                )
            }
            NotificationType.NEW_PROFILE_VISIT_RECEIVED -> {
                payload = "users.newProfileVisitReceived"
            }
            NotificationType.SHOW_INSTACHAT_PAYWALL -> {
                payload = "showInstachatPaywall"
            }
            NotificationType.SHOW_BOOST_PAYWALL -> {
                payload = "showBoostPaywall"
            }
            // Reached for any unknown or missing action. The marker is the non-null string "NONE",
            // so a null check on payload does not detect unknown actions; check type instead.
            NotificationType.NONE -> {
                payload = "NONE"
            }
        }
    }

    /**
     * Runs the same two-step parse on a Bundle, using the same "action" and "jsonData" keys.
     * Bundle.getString returns null when a key is absent or holds a non-String value, which leads
     * to NONE or a null payload, just as in the map path.
     */
    constructor(bundle: Bundle) {
        // There is no source message on this path, so remoteMessage stays null for bundle-built
        // instances.
        remoteMessage = null

        // This copies the action table in the RemoteMessage constructor. Any action added there
        // must be added here too, or bundle-built instances will report NONE for it.
        type = when (bundle.getString("action")) {
            "users.newLikeReceived" -> {
                NotificationType.NEW_LIKE_RECEIVED
            }
            "users.newMatch" -> {
                NotificationType.MATCH
            }
            "videoCalls.newVideoCall" -> {
                NotificationType.VIDEOCALLS_NEWVIDEOCALL
            }
            "chat.newMessage" -> {
                NotificationType.MESSAGE
            }
            "users.unmatched" -> {
                NotificationType.UN_MATCHED
            }
            "videoCalls.endVideoCall" -> {
                NotificationType.END_VIDEO_CALL
            }
            "videoCalls.videoCallAccepted" -> {
                NotificationType.VIDEO_CALL_ACCEPTED
            }
            "users.verifyImage" -> {
                NotificationType.VERIFY_YOUR_IMAGE
            }
            "download-data.userDataRequestProcessed" -> {
                NotificationType.DOWNLOAD_DATA
            }
            "counters.counterReset" -> {
                NotificationType.COUNTER_RESET
            }
            "users.verifyUserAttribute" -> {
                NotificationType.VERIFY_USER_ATTRIBUTE
            }
            "users.deleted" -> {
                NotificationType.USER_DELETED
            }
            "chat.isLikedMessageStateChanged" -> {
                NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED
            }
            "updateRemoteConfig" -> {
                NotificationType.UPDATE_REMOTE_CONFIG
            }
            "users.dislikeInstachat" -> {
                NotificationType.DISLIKE_INSTACHAT
            }
            "users.badge2Updated" -> {
                NotificationType.BADGE_2
            }
            "in-app-purchases.newLocalSubscription" -> {
                NotificationType.NEW_LOCAL_SUBSCRIPTION
            }
            "users.newReferralReward" -> {
                NotificationType.NEW_REFERRAL_REWARD
            }
            "users.impressionsRewarded" -> {
                NotificationType.IMPRESSIONS_REWARDED
            }
            "users.disabledStateChanged" -> {
                NotificationType.DISABLED_STATE_CHANGED
            }
            "openPremiumPaywall" -> {
                NotificationType.OPEN_PREMIUM_PAYWALL
            }
            "premiumSpecialOffer" -> {
                NotificationType.PREMIUM_SPECIAL_OFFER
            }
            "purchaselyPaywall" -> {
                NotificationType.PURCHASELY_PAYWALL
            }
            "users.boostSuccess" -> {
                NotificationType.BOOST_SUCCESS
            }
            "users.boostFailed" -> {
                NotificationType.BOOST_FAILED
            }
            "users.push_badge2_verification" -> {
                NotificationType.PUSH_BADGE2_VERIFICATION
            }
            "users.instachatLastHour" -> {
                NotificationType.INSTACHAT_LASTHOUR
            }
            "users.newGroupedLikes" -> {
                NotificationType.NEW_GROUPED_LIKES
            }
            "in-app-purchases.showDontLetGoOffer" -> {
                NotificationType.SHOW_DONT_LET_GO_OFFER
            }
            "premiumOffer" -> {
                NotificationType.PREMIUM_OFFER
            }
            "setupAccountCredentials" -> {
                NotificationType.SETUP_ACCOUNT_CREDENTIALS
            }
            "purchaselyBoostOffer" -> {
                // This repeats the mapping from the other constructor: the offer action gives
                // PURCHASELY_BOOST_PAYWALL.
                NotificationType.PURCHASELY_BOOST_PAYWALL
            }
            "users.rewardMaleUsersWithExtraInteractions" -> {
                NotificationType.EXTRA_SWIPES_REWARDED_MALE
            }
            "users.rewardVideos" -> {
                NotificationType.REWARD_VIDEOS
            }
            "users.profileCompletionReminder" -> {
                NotificationType.PROFILE_COMPLETION_REMINDER
            }
            "users.featuredUsersReset" -> {
                NotificationType.FEATURED_USERS_RESET
            }
            "showInstachatPaywall" -> {
                NotificationType.SHOW_INSTACHAT_PAYWALL
            }
            "showBoostPaywall" -> {
                NotificationType.SHOW_BOOST_PAYWALL
            }
            "premiumPay1Get1Offer" -> {
                NotificationType.PREMIUM_PAY_1_GET_1
            }
            "users.newProfileVisitReceived" -> {
                NotificationType.NEW_PROFILE_VISIT_RECEIVED
            }
            "users.consumableRewardGiven" -> {
                NotificationType.CONSUMABLE_REWARD_GIVEN
            }
            else -> {
                // An unknown or missing action gives NONE here and the "NONE" marker below.
                NotificationType.NONE
            }
        }

        // This mirrors the payload switch above but reads bundle.getString("jsonData") instead of
        // the data map. Each type must parse into the same class in both switches so consumers can
        // cast without knowing the source.
        when (type) {
            NotificationType.MESSAGE -> {
                // If jsonData is null or empty, Gson returns null and payload becomes null.
                payload = Gson().fromJson(bundle.getString("jsonData"), ConversationData::class.java)
            }
            NotificationType.MATCH -> {
                // MatchListTypeFromBundle describes the same ArrayList<MatchesNotificationEvent>
                // type as MatchListTypeFromMessage, so both paths give lists of the same element
                // type.
                payload =
                    Gson().fromJson<ArrayList<MatchesNotificationEvent>?>(bundle.getString("jsonData"),
                        MatchListTypeFromBundle().type)
            }
            NotificationType.NEW_LIKE_RECEIVED -> {
                payload = Gson().fromJson(
                    bundle.getString("jsonData"),
                    LikedYouNotificationEvent::class.java
                )
            }
            NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), LikeMessageModel::class.java)
            }
            // As in the map path, UN_MATCHED yields LoveRequest.
            NotificationType.UN_MATCHED -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), LoveRequest::class.java)
            }
            NotificationType.VIDEOCALLS_NEWVIDEOCALL -> {
                payload = Gson().fromJson(bundle.getString("jsonData"), CallModel::class.java)
            }
            // An accepted call yields CallInfo here too, unlike the CallModel used for a new call.
            NotificationType.VIDEO_CALL_ACCEPTED -> {
                payload = Gson().fromJson(bundle.getString("jsonData"), CallInfo::class.java)
            }
            NotificationType.COUNTER_RESET -> {
                payload = Gson().fromJson(bundle.getString("jsonData"), ItemFilter::class.java)
            }
            NotificationType.USER_DELETED -> {
                payload = Gson().fromJson(bundle.getString("jsonData"), CognitoUserModel::class.java)
            }
            // These marker strings must match those set in the other constructor; consumers may
            // compare payload against them.
            NotificationType.PROFILE_COMPLETION_REMINDER -> {
                payload = "PROFILE_COMPLETION_REMINDER"
            }
            NotificationType.VERIFY_USER_ATTRIBUTE -> {
                payload = "VERIFY_USER_ATTRIBUTE"
            }
            NotificationType.NEW_REFERRAL_REWARD -> {
                payload = "NEW_REFERRAL_REWARD"
            }
            NotificationType.UPDATE_REMOTE_CONFIG -> {
                payload = "UPDATE_REMOTE_CONFIG"
            }
            NotificationType.DISLIKE_INSTACHAT -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), DislikeInstaChatModel::class.java)
            }
            NotificationType.BADGE_2 -> {
                payload = Gson().fromJson(bundle.getString("jsonData"), Badge2ApprovalModel::class.java)
            }
            NotificationType.END_VIDEO_CALL -> {
                payload = Gson().fromJson(bundle.getString("jsonData"), EndVideoCallModel::class.java)
            }
            NotificationType.VERIFY_YOUR_IMAGE -> {
                payload = "VERIFY_YOUR_IMAGE"
            }
            NotificationType.DOWNLOAD_DATA -> {
                payload = "DOWNLOAD_DATA"
            }
            NotificationType.NEW_LOCAL_SUBSCRIPTION -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), NewLocalSubscriptionModel::class.java)
            }
            NotificationType.IMPRESSIONS_REWARDED -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), ImpressionsRewarded::class.java)
            }
            NotificationType.DISABLED_STATE_CHANGED -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), DisableStateChanged::class.java)
            }
            // The marker is the action text, the same as in the map path.
            NotificationType.OPEN_PREMIUM_PAYWALL -> {
                payload = "openPremiumPaywall"
            }
            NotificationType.PREMIUM_SPECIAL_OFFER -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), SpecialOfferDataModel::class.java)
            }
            // This shares SpecialOfferDataModel with PREMIUM_SPECIAL_OFFER; check type to tell
            // them apart.
            NotificationType.PREMIUM_PAY_1_GET_1 -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), SpecialOfferDataModel::class.java)
            }
            NotificationType.PURCHASELY_PAYWALL -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), PurchaselyPaywalllModel::class.java)
            }
            // This shares PurchaselyPaywalllModel with PURCHASELY_PAYWALL.
            NotificationType.PURCHASELY_BOOST_PAYWALL -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), PurchaselyPaywalllModel::class.java)
            }
            NotificationType.BOOST_SUCCESS -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), BoostResultModel::class.java)
            }
            // This shares BoostResultModel with BOOST_SUCCESS; the outcome is known only from
            // type.
            NotificationType.BOOST_FAILED -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), BoostResultModel::class.java)
            }
            NotificationType.PUSH_BADGE2_VERIFICATION -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), PushBadge2VerificationModel::class.java)
            }
            NotificationType.INSTACHAT_LASTHOUR -> {
                payload =
                    Gson().fromJson(bundle.getString("jsonData"), LastHourInstachatModel::class.java)
            }
            NotificationType.SHOW_DONT_LET_GO_OFFER -> {
                payload =
                    Gson().fromJson(
                        bundle.getString("jsonData"),
                        DontLetGoOfferNotificationModel::class.java
                    )
            }
            // The marker is the raw action string, as in the map path.
            NotificationType.NEW_GROUPED_LIKES -> {
                payload = "users.newGroupedLikes"
            }
            NotificationType.PREMIUM_OFFER -> {
                payload = Gson().fromJson(bundle.getString("jsonData"), PremiumIdModel::class.java)
            }
            NotificationType.SETUP_ACCOUNT_CREDENTIALS -> {
                payload = "setupAccountCredentials"
            }
            // The marker is the action string, not the enum name EXTRA_SWIPES_REWARDED_MALE.
            NotificationType.EXTRA_SWIPES_REWARDED_MALE -> {
                payload = "users.rewardMaleUsersWithExtraInteractions"
            }
            // Reward video events parse into NotificationRewardModel, as in the map path.
            NotificationType.REWARD_VIDEOS -> {
                payload = Gson().fromJson(bundle.getString("jsonData"), NotificationRewardModel::class.java)
            }
            NotificationType.FEATURED_USERS_RESET -> {
                payload = "users.featuredUsersReset"
            }
            // Consumable reward events parse into ConsumableRewardGivenModel, as in the map path.
            NotificationType.CONSUMABLE_REWARD_GIVEN -> {
                payload = Gson().fromJson(
                    bundle.getString("jsonData"),
                    ConsumableRewardGivenModel::class.java
                )
            }
            // This marker is the action string, although other types on this path use enum names
            // as markers.
            NotificationType.NEW_PROFILE_VISIT_RECEIVED -> {
                payload = "users.newProfileVisitReceived"
            }
            NotificationType.SHOW_INSTACHAT_PAYWALL -> {
                payload = "showInstachatPaywall"
            }
            NotificationType.SHOW_BOOST_PAYWALL -> {
                payload = "showBoostPaywall"
            }
            // A Bundle with no usable action ends with type NONE and payload "NONE", matching the
            // map path.
            NotificationType.NONE -> {
                payload = "NONE"
            }
        }
    }
}
