/*
 * Handles one push-notification payload in the background and applies it to local state. doWork
 * injects its dependencies, rebuilds a Bundle from the work input and hands it to
 * PushMessageParser. It then branches on the parsed type and casts the payload to the model that
 * branch expects. The branches write conversations, matches, likes, user records, counters and
 * preferences, and they send analytics events. Branches that reach their end do not return failure
 * or retry, so the work finishes with success.
 */
package com.galleren.android.firebase.workmanager

import com.galleren.android.R
import android.content.Context
import android.os.Bundle
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galleren.android.ads.likedyou.data.models.NotificationRewardModel
import com.galleren.android.application.DuaApplication
import com.galleren.android.boost.models.BoostResultModel
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.PurchaselyPaywalllModel
import com.galleren.android.firebase.NotificationHelper
import com.galleren.android.firebase.model.Badge2ApprovalModel
import com.galleren.android.firebase.model.DisableStateChanged
import com.galleren.android.firebase.model.LocalSubscriptions
import com.galleren.android.firebase.model.NewLocalSubscriptionModel
import com.galleren.android.firebase.model.PushBadge2VerificationModel
import app.model.PushMessageParser
import app.model.LikedYouNotificationEvent as UserLikedYouNotificationResponse
import app.model.MatchesNotificationEvent as UserMatchNotificationResponse
import app.model.LoveRequest as UserUnMatchedModel
import com.galleren.android.home.models.ImpressionsRewarded
import com.galleren.android.home.models.InteractionType
import com.galleren.android.premium_subscription.models.SpecialOfferDataModel
import com.galleren.android.settings.fragments.Badge2Status
import com.google.gson.Gson
import app.chat.repository.ChatRepository
import app.chat.likes.LikedYouRepository
import app.notification.NotificationType
import app.social.MessageType
import app.social.ConversationKind
import app.aws.AwsInteractor
import user.UserRepository
import app.user.coroutines.DuaAccount
import app.userdata.UserCountersHolder
import app.counters.usecases.CounterSyncUseCase
import app.counters.usecases.CounterSaveUseCase
import notification2.NotificationStrings
import analytics.ClevertapEvents
import analytics.ResultStatus
import analytics.AdProvider
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.AdProvider as AnalyticsProvider
import analytics2.logEnumEvent
import analytics2.logEnumEventWithParams
import features.FeatureType
import analytics.ProfileTaskType
import analytics.PremiumFeature
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import timber.log.Timber

/**
 * Every field below is filled by the component injection at the top of doWork, not by the
 * constructor. The context passed in must be the DuaApplication instance, because doWork casts it
 * to reach appComponent.
 */
class BackgroundNotificationsWorker(
    private val context: Context,
    private val params: WorkerParameters
) :
    CoroutineWorker(context, params) {

    /**
     * These lateinit fields are unset until doWork calls inject, and reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var likedYouRepository: LikedYouRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * The preference store that several branches read and write: flags, placement ids, boost
     * results and special-offer JSON.
     */
    @Inject
    lateinit var duaSharedPrefs: NotificationStrings

    /**
     * Used only by the COUNTER_RESET branch to fetch a list of counters by configuration name.
     */
    @Inject
    lateinit var getAllCountersUseCase: UserCountersHolder

    /**
     * Reads a single counter as a flow; the IMPRESSIONS_REWARDED and REWARD_VIDEOS branches both
     * collect from it.
     */
    @Inject
    lateinit var getUserCounterUseCase: CounterSyncUseCase

    @Inject
    lateinit var updateUserCounterUseCase: CounterSaveUseCase

    @Inject
    lateinit var duaAccount: DuaAccount

    /**
     * CoroutineWorker runs doWork in this context, so the repository, DAO and preference calls
     * below run on the IO dispatcher.
     */
    override val coroutineContext: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * The steps run in a fixed order: inject, rebuild the Bundle, parse, then branch. Any branch
     * that reads a field needs injection to have happened first.
     */
    override suspend fun doWork(): Result {
        (context as DuaApplication).appComponent.workerComponent().inject(this)

        // PushMessageParser takes a Bundle, so the two work-input strings are copied under the
        // same keys. A key missing from the input is stored as null.
        val bundle = Bundle()
        bundle.putString(
            "action",
            params.inputData.getString("action")
        )
        bundle.putString(
            "jsonData",
            params.inputData.getString("jsonData")
        )

        // The parser decides both the type and the payload object. Each branch below casts the
        // payload to the model it expects for that type.
        val notificationModel = PushMessageParser(bundle)
        when (notificationModel.type) {
            NotificationType.MESSAGE -> {
                // This hard cast requires the parser to return ConversationData for MESSAGE; a
                // different payload throws ClassCastException.
                val data = notificationModel.payload as ConversationData
                val conversationMember: ConversationModel = data.conversationMember

                // Instant chats are told apart by comparing the conversation type with
                // ConversationKind.INSTANT_CHAT.value, and each kind gets its own counted
                // analytics event.
                if (conversationMember.type != ConversationKind.INSTANT_CHAT.value) {
                    logEnumEventWithParams(
                        AnalyticsEvent.NEW_MESSAGE_NOTIFICATION_RECEIVED,
                        mapOf(TrackingEvent.NEW_MESSAGE_COUNT.value to 1L)
                    )
                } else {
                    logEnumEventWithParams(
                        AnalyticsEvent.NEW_INSTACHAT_NOTIFICATION_RECEIVED,
                        mapOf(TrackingEvent.NEW_INSTACHAT_COUNT.value to 1L)
                    )
                    // userLiveData.value may be null here, and resolvePremiumType receives
                    // whatever is currently cached.
                    val premiumType =
                        ClevertapEvents.resolvePremiumType(userRepository.userLiveData.value)
                    ClevertapEvents.pushEvent(
                        ClevertapEventEnum.INSTACHAT_RECEIVED,
                        mapOf(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType)
                    )
                }

                // The outgoing-call flag changes only for the two call-permission message types.
                // Any other message keeps the flag the parser produced.
                if (data.message.type == MessageType.CALLS_ALLOWED.value)
                    conversationMember.apply { areOutgoingCallsAllowed = true }
                else if (data.message.type == MessageType.CALLS_DISALLOWED.value)
                    conversationMember.apply { areOutgoingCallsAllowed = false }

                // The conversation is saved with the updated call flag before its message is
                // inserted.
                chatRepository.insertConversation(conversationMember)

                // This reads the message from the same ConversationData payload as data above.
                val messageItem: MessageModel = (notificationModel.payload as ConversationData).message
                chatRepository.insertMessage(messageItem)
            }

            NotificationType.MATCH -> {
                // Only the first element of the list is used, so the payload list must hold at
                // least one event.
                val matchesNotificationEvent =
                    (notificationModel.payload as ArrayList<UserMatchNotificationResponse>)[0]
                // fromDto can return null. The analytics event below is logged either way, but
                // only a non-null match is stored.
                val match = UserMatchesModel.fromDto(matchesNotificationEvent.data)

                logEnumEventWithParams(
                    AnalyticsEvent.NEW_MATCH_NOTIFICATION_RECEIVED,
                    mapOf(TrackingEvent.NEW_MATCH_COUNT.value to 1L)
                )

                match?.run {
                    chatRepository.insertMatch(match)
                }
            }

            NotificationType.NEW_LIKE_RECEIVED -> {
                // The hard cast requires a LikedYouNotificationEvent payload for
                // NEW_LIKE_RECEIVED.
                val likedYouNotificationEvent = notificationModel.payload as UserLikedYouNotificationResponse
                // Likes are blurred for users without premium when premium is enabled
                val newInteraction: UserLikesModel? =
                    if (DuaApplication.instance.isPremiumEnabled() &&
                        userRepository.userLiveData.value?.premiumType == null
                    ) {
                        UserLikesModel.fromBlurredDto(likedYouNotificationEvent.data)
                    } else {
                        UserLikesModel.fromDto(likedYouNotificationEvent.data)
                    }

                // Only interactions whose type equals LIKE are counted in analytics. Other
                // interaction types are still stored below.
                if (newInteraction?.type == InteractionType.LIKE.value) {
                    logEnumEventWithParams(
                        AnalyticsEvent.NEW_LIKE_NOTIFICATION_RECEIVED,
                        mapOf(TrackingEvent.LIKED_YOU_COUNT.value to 1L)
                    )
                }

                newInteraction?.run {
                    // The like is written straight through the repository's likesDao, and only
                    // when the mapper returned non-null.
                    likedYouRepository.likesDao.insert(newInteraction)
                }
            }

            NotificationType.UN_MATCHED -> {
                // The payload's receiverCognitoUserId picks the user. Both the match and the
                // conversation for that user are removed, match first.
                val unMatchedModel = notificationModel.payload as UserUnMatchedModel
                chatRepository.deleteMatchByUserId(unMatchedModel.receiverCognitoUserId)
                chatRepository.deleteConversationByUserId(unMatchedModel.receiverCognitoUserId)
            }

            NotificationType.COUNTER_RESET -> {
                // The reset event is logged whether or not the app is in the foreground.
                logEnumEventWithParams(
                    AnalyticsEvent.INTERACTION_COUNTER_RESET_NOTIFICATION,
                    mapOf(TrackingEvent.COUNTER_RESET_COUNT.value to 1L)
                )
                // Counters are fetched only while the app is in the foreground; in the background
                // this branch does nothing beyond the event above.
                if (NotificationHelper.NotificationHelperUtils.isAppInForeground()) {
                    // Nothing is fetched when there is no current user. The list holds the user's
                    // 13 counter configuration names.
                    userRepository.getCurrentUser()?.let { currentUser ->
                        val counterIds = listOf(
                            currentUser.counterConfigurationNames.interactionCounterCN,
                            currentUser.counterConfigurationNames.instachatCounterCN,
                            currentUser.counterConfigurationNames.boostCounterCN,
                            currentUser.counterConfigurationNames.undoCounterCN,
                            currentUser.counterConfigurationNames.unblurCounterCN,
                            currentUser.counterConfigurationNames.flyCounterCN,
                            currentUser.counterConfigurationNames.nameChangeCounterCN,
                            currentUser.counterConfigurationNames.communityCN,
                            currentUser.counterConfigurationNames.birthdayCounterCN,
                            currentUser.counterConfigurationNames.genderCounterCN,
                            currentUser.counterConfigurationNames.superlikeCounterCN,
                            currentUser.counterConfigurationNames.rewardVideosCounterCN,
                            currentUser.counterConfigurationNames.rewardedAdUnblurCounterCN
                        )
                        // catch handles only upstream errors, logging them so collect ends without
                        // throwing. Each emitted list is logged, and collect suspends until the
                        // flow completes.
                        getAllCountersUseCase.getAllCounters(counterIds)
                            .catch { Timber.e(it) }
                            .collect { counters ->
                                Timber.tag("COUNTERS").d("COUNTERS: $counters")
                            }
                    }
                }
            }

            NotificationType.USER_DELETED -> {
                // deleteAllData is the only work this branch does.
                duaAccount.deleteAllData()
            }

            NotificationType.UPDATE_REMOTE_CONFIG -> {
                // Only sets a boolean preference to true; nothing is read or refreshed in this
                // branch.
                duaSharedPrefs.setBooleanPref(R.string.pref_key_background_notifications_text_3, true, false)
            }

            NotificationType.BADGE_2 -> {
                // The hard cast requires a Badge2ApprovalModel payload for BADGE_2.
                val response = notificationModel.payload as Badge2ApprovalModel
                // Any status other than APPROVED leaves everything unchanged.
                if (response.badge2 == Badge2Status.APPROVED.status) {
                    // Send tracking event
                    logEnumEvent(AnalyticsEvent.PROFILE_VERIFIED2_NOTIFICATION)
                    val currentUser = userRepository.getCurrentUser()
                    // Only a stored user that is currently disabled is touched. The session is
                    // refreshed before the local copy is saved with isDisabled set to false.
                    if (currentUser != null && currentUser.isDisabled) {
                        AwsInteractor.refreshSession()
                        userRepository.updateUserInDb(currentUser.copy(isDisabled = false))
                    }
                }
            }

            NotificationType.NEW_LOCAL_SUBSCRIPTION -> {
                val newLocalSubscription = notificationModel.payload as NewLocalSubscriptionModel
                // The extra event fires only for the THREE_DAYS package, but every new local
                // subscription is saved.
                if (newLocalSubscription.packageName == LocalSubscriptions.THREE_DAYS.type) {
                    logEnumEvent(AnalyticsEvent.POLLFISH_SURVEY_COMPLETED)
                }
                // The subscription is saved before refreshUser runs.
                userRepository.saveLocalSubscription(newLocalSubscription)
                userRepository.refreshUser()
            }

            NotificationType.IMPRESSIONS_REWARDED -> {
                // The count to subtract comes from this payload; a null count counts as zero.
                val payload = notificationModel.payload as ImpressionsRewarded
                userRepository.getCurrentUser()?.let { currentUser ->
                    val counterIds = currentUser.counterConfigurationNames.interactionCounterCN
                    // Every non-null counter emitted by the flow is saved with its total lowered
                    // by the count. For example, total 10 with count 3 saves 7. Null emissions are
                    // skipped, and collect runs until the flow completes.
                    getUserCounterUseCase.getCounter(counterIds).collect {
                        if (it != null) {
                            updateUserCounterUseCase.save(it.copy(total = (it.total - (payload.count ?: 0))))
                        }
                    }
                }
            }

            NotificationType.DISABLED_STATE_CHANGED -> {
                // The hard cast requires a DisableStateChanged payload; nothing happens when there
                // is no current user.
                val response = notificationModel.payload as DisableStateChanged
                userRepository.getCurrentUser()?.let { currentUser ->
                    AwsInteractor.refreshSession()
                    userRepository.updateUserInDb(
                        currentUser.copy(
                            isDisabled = response.isDisabled,
                            isDisablePending = false
                        )
                    )
                    // The enabled-profile event is logged only when the new state is enabled.
                    if (!response.isDisabled) {
                        logEnumEvent(AnalyticsEvent.ENABLED_PROFILE_NOTIFICATION)
                    }
                }
            }

            // Both offer types share one handling path and the same stored special-offer
            // preference.
            NotificationType.PREMIUM_SPECIAL_OFFER,
            NotificationType.PREMIUM_PAY_1_GET_1 -> {
                val remoteConfigId = notificationModel.payload as SpecialOfferDataModel
                val user= userRepository.getCurrentUser()
                val previousRemoteConfigId=duaSharedPrefs.getSpecialOfferData()
                // Only users whose premiumType is null get the offer stored, including when there
                // is no current user.
                if(user?.premiumType==null){
                    // The comparison uses equals between the new payload and getSpecialOfferData.
                    // An unchanged offer is not written again, and the boolean preference below
                    // keeps its value.
                    if(remoteConfigId!=previousRemoteConfigId){
                        // The payload is stored as Gson JSON, and the second preference is reset
                        // to false alongside it.
                        duaSharedPrefs.setStringPref(
                            R.string.pref_key_background_notifications_text_6,
                            Gson().toJson(remoteConfigId),
                            false
                        )
                        duaSharedPrefs.setBooleanPref(
                            R.string.pref_key_background_notifications_text_4,
                            false,
                            false
                        )
                    }
                }
            }

            // Success and failure both store the result and reset the same boolean preference.
            // They differ in the analytics events and the status value sent.
            NotificationType.BOOST_SUCCESS -> {
                val boostPromotionModel = notificationModel.payload as BoostResultModel
                duaSharedPrefs.setBoostResult(boostPromotionModel)
                duaSharedPrefs.setBooleanPref(R.string.pref_key_background_notifications_text_1, false, false)

                // The boost result is converted to Long for the views parameter of the success
                // event.
                logEnumEventWithParams(
                    AnalyticsEvent.SUCCESSFUL_BOOST,
                    mapOf(
                        TrackingEvent.VIEWS.value to boostPromotionModel.boostResult.toLong()
                    )
                )
                // The premium type comes from the cached userLiveData, which may be null.
                val premiumType = ClevertapEvents.resolvePremiumType(
                    userRepository.userLiveData.value
                )

                //Clevertap
                val result = ResultStatus.SUCCESSFUL.value

                // The unconverted boostResult is sent as the performance value.
                val resultValue = boostPromotionModel.boostResult

                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.BOOST_PERFORMANCE,
                    mapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                        ClevertapEventPropertyEnum.BOOST_PERFOMANCE_STATUS.propertyName to result,
                        ClevertapEventPropertyEnum.BOOST_PERFOMANCE_VALUE.propertyName to resultValue
                    )
                )
            }

            NotificationType.BOOST_FAILED -> {
                val boostPromotionModel = notificationModel.payload as BoostResultModel
                duaSharedPrefs.setBoostResult(boostPromotionModel)
                duaSharedPrefs.setBooleanPref(R.string.pref_key_background_notifications_text_1, false, false)

                // The failure event carries no parameters, while the ClevertapEvents.pushEvent
                // below still sends the boost value.
                logEnumEvent(AnalyticsEvent.UNSUCCESSFUL_BOOST)
                val premiumType = ClevertapEvents.resolvePremiumType(
                    userRepository.userLiveData.value
                )
                //Clevertap
                val result = ResultStatus.UNSUCCESSFUL.value

                val resultValue = boostPromotionModel.boostResult

                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.BOOST_PERFORMANCE,
                    mapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                        ClevertapEventPropertyEnum.BOOST_PERFOMANCE_STATUS.propertyName to result,
                        ClevertapEventPropertyEnum.BOOST_PERFOMANCE_VALUE.propertyName to resultValue
                    )
                )
            }

            NotificationType.PUSH_BADGE2_VERIFICATION -> {
                // The hard cast requires a PushBadge2VerificationModel payload, which is stored as
                // is.
                duaSharedPrefs.setVerificationModel(
                    notificationModel.payload as PushBadge2VerificationModel
                )
            }

            NotificationType.PURCHASELY_PAYWALL -> {
                // The safe cast means a payload of another type stores a null placement id instead
                // of throwing.
                duaSharedPrefs.setPlacementId(
                    (notificationModel.payload as? PurchaselyPaywalllModel)?.placementId
                )
            }

            NotificationType.PURCHASELY_BOOST_PAYWALL -> {
                // Same safe cast as above, but the placement id goes into a separate string
                // preference.
                duaSharedPrefs.setStringPref(
                    R.string.pref_key_background_notifications_text_2,
                    (notificationModel.payload as? PurchaselyPaywalllModel)?.placementId,
                    false
                )
            }

            NotificationType.SETUP_ACCOUNT_CREDENTIALS -> {
                // Only sets a boolean preference to true.
                duaSharedPrefs.setBooleanPref(
                    R.string.pref_key_background_notifications_text_5,
                    true,
                    false
                )
            }

            NotificationType.REWARD_VIDEOS -> {

                // The whole branch, including the counter read at its end, runs only when there is
                // a current user.
                userRepository.getCurrentUser()?.let { currentUser ->
                    val premiumType = ClevertapEvents.resolvePremiumType(currentUser)
                    // The safe cast and the null-safe rewardType mean that a missing or different
                    // payload matches neither case and falls to else.
                    val payload = notificationModel.payload as? NotificationRewardModel
                    val counterId = payload?.rewardType
                    when (counterId) {
                        // An UNBLUR reward sends four events: the rewarded popup to both analytics
                        // paths, then the unblur-profile event to both.
                        FeatureType.UNBLUR.type -> {
                            val unblurSourceStr = ProfileTaskType.WATCH_ADS.value
                            val rewardTypeStr = PremiumFeature.UNBLUR_PROFILE.value

                            logEnumEventWithParams(
                                AnalyticsEvent.REWARDED_POPUP,
                                mapOf(
                                    TrackingEvent.PREMIUM_TYPE.value to premiumType,
                                    TrackingEvent.REWARD_TYPE.value to rewardTypeStr,
                                    TrackingEvent.REWARD_SOURCE.value to unblurSourceStr
                                )
                            )

                            ClevertapEvents.pushEvent(
                                ClevertapEventEnum.REWARDED_POPUP,
                                mapOf(
                                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                                    ClevertapEventPropertyEnum.REWARD_TYPE.propertyName to rewardTypeStr,
                                    ClevertapEventPropertyEnum.REWARD_SOURCE.propertyName to unblurSourceStr
                                )
                            )

                            // The analytics2 provider alias feeds logEnumEventWithParams, while
                            // the pushEvent below uses the analytics AdProvider value.
                            val provider = AnalyticsProvider.ADMOB.value
                            logEnumEventWithParams(
                                AnalyticsEvent.UNBLUR_PROFILE,
                                mapOf(TrackingEvent.UNBLUR_SOURCE.value to provider)
                            )

                            ClevertapEvents.pushEvent(
                                ClevertapEventEnum.UNBLUR_PROFILE,
                                mapOf(
                                    ClevertapEventPropertyEnum.UNBLUR_SOURCE.propertyName to AdProvider.ADMOB.value
                                )
                            )
                        }

                        // An INTERACTION reward sends only the rewarded popup to both analytics
                        // paths, with IMPRESSION as the reward type.
                        FeatureType.INTERACTION.type -> {
                            val unblurSourceStr = ProfileTaskType.WATCH_ADS.value
                            val rewardTypeStr = PremiumFeature.IMPRESSION.value

                            logEnumEventWithParams(
                                AnalyticsEvent.REWARDED_POPUP,
                                mapOf(
                                    TrackingEvent.PREMIUM_TYPE.value to premiumType,
                                    TrackingEvent.REWARD_TYPE.value to rewardTypeStr,
                                    TrackingEvent.REWARD_SOURCE.value to unblurSourceStr
                                )
                            )

                            ClevertapEvents.pushEvent(
                                ClevertapEventEnum.REWARDED_POPUP,
                                mapOf(
                                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                                    ClevertapEventPropertyEnum.REWARD_TYPE.propertyName to rewardTypeStr,
                                    ClevertapEventPropertyEnum.REWARD_SOURCE.propertyName to unblurSourceStr
                                )
                            )
                        }

                        else -> {}
                    }
                    // For every rewardType value, the interaction counter is collected and each
                    // emission is logged; nothing is saved here.
                    val counterIds = currentUser.counterConfigurationNames.interactionCounterCN
                    getUserCounterUseCase.getCounter(counterIds).collect {
                        Timber.d("counterEntity: $it")
                    }
                }
            }

            // These types need no background work in this worker and fall through to success.
            NotificationType.NONE,
            NotificationType.PROFILE_COMPLETION_REMINDER,
            NotificationType.VERIFY_USER_ATTRIBUTE,
            NotificationType.NEW_REFERRAL_REWARD,
            NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED,
            NotificationType.DISLIKE_INSTACHAT,
            NotificationType.VERIFY_YOUR_IMAGE,
            NotificationType.DOWNLOAD_DATA,
            NotificationType.OPEN_PREMIUM_PAYWALL,
            NotificationType.INSTACHAT_LASTHOUR,
            NotificationType.NEW_GROUPED_LIKES,
            NotificationType.PREMIUM_OFFER,
            NotificationType.EXTRA_SWIPES_REWARDED_MALE,
            NotificationType.FEATURED_USERS_RESET,
            NotificationType.CONSUMABLE_REWARD_GIVEN,
            NotificationType.NEW_PROFILE_VISIT_RECEIVED,
            NotificationType.SHOW_INSTACHAT_PAYWALL,
            NotificationType.SHOW_BOOST_PAYWALL -> {
            }

            else -> {}
        }
        // Each branch that reaches its end finishes here with success.
        return Result.success()
    }
}
