/*
 * Backs the home screen: it holds the swipe cards, featured profiles, conversations, matches,
 * unmatches and per-feature usage counters, and exposes them to the UI as LiveData, single-fire
 * events and StateFlows. Most network and database work is launched in viewModelScope on the IO
 * dispatcher and handed to helper objects (collectors, coroutine wrappers, error handlers) that
 * receive this instance and write their results back into its public fields. The instance
 * registers as a chat web socket listener when it is built and unregisters in onCleared, so socket
 * traffic arrives through onNewMessage, onNewConversationToken and the error callbacks. Quota
 * checks compare count and limit fields that updateCounterLimits copies from CounterEntity rows,
 * and purchase verification lowers those counts again. The companion object sequences swipes and
 * resolves the active special offer.
 */
package app.home.viewmodel

import rewards.RewardAdType
import analytics.ClevertapEventsHelper
import analytics.ProfileSettingsAction
import analytics.SwipeReplay
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import appsflyer.backend.AppsFlyerBackendManager
import cards.GetCardsAndFeaturedProfilesUseCase
import app.social.ConversationKind
import app.social.MessageType
import app.chat.repository.ChatRepository
import com.android.billingclient.api.Purchase
import com.clevertap.android.sdk.CleverTapAPI
import com.galleren.android.R
import com.galleren.android.api.UserService
import com.galleren.android.api.socket.model.ErrorChatWebSocketModel
import com.galleren.android.api.socket.model.LikedMessageStateChanged
import com.galleren.android.api.socket.model.NewConversationTokenModel
import com.galleren.android.api.socket.model.WebSocketMessageModel
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.AccountModel
import com.galleren.android.base.models.TagTypeModel
import com.galleren.android.base.models.UserModel
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.ConversationToken
import com.galleren.android.chat.model.ConversationWebSocketModel
import com.galleren.android.chat.model.LikeMessageModel
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.base.models.UpdateTagsModel
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import com.galleren.android.counters.data.models.CounterEntity
import com.galleren.android.firebase.model.DislikeInstaChatModel
import com.galleren.android.home.models.DontLetGoOfferAvailableResponseModel
import com.galleren.android.home.models.InteractionType
import analytics.DiscoverySection
import com.galleren.android.base.models.Filter
import com.galleren.android.home.models.PaymentVerifyErrorBody
import com.galleren.android.home.models.PremiumOfferTypes
import com.galleren.android.home.models.ProfileActivitiesModel
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.premium_subscription.models.InAppPurchaseItemInfoModel
import com.galleren.android.premium_subscription.models.SpecialOfferDataModel
import com.galleren.android.profile_new.models.UpdateUserResponse
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import com.galleren.android.recommender.presentation.FeaturedProfilesState
import com.galleren.android.settings.fragments.Badge2Status
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.counters.usecases.CounterLoadUseCase
import app.counters.usecases.CounterResetUseCase
import app.counters.usecases.CounterSaveUseCase
import counterutils.getResetDueTime
import dates.DateUtils
import app.data.models.LimitReachedModel
import app.data.models.PollfishSurveyState
import app.data.models.RecommendationSection
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.likes.LikedYouRepository
import app.livedata.SingleLiveEvent
import app.location.repository.LocationsRepository
import app.location.repository.UpdateLocationFlowCoroutine
import location.ItemType
import app.log.Logs as Logger
import app.profile.support.PremiumType
import app.profile.activity.DataSourceHolder as ProfileActivitiesCardRepository
import app.profile.dismissal.DismissedProfilesRepository as ProfileInfoCardRepository
import app.util2.RemoteConfigUtils
import user.UserRepository
import prefs.DuaSharedPrefs
import chatsocket.ChatWebSocket
import userevents.UserUnmatchedEvent
import com.yuyakaido.android.cardstackview.Direction
import app.model.LoveRequest
import app.data.models.PlayStorePurchaseBody
import app.data.models.VerifiedPaymentResponse
import api.response.ApiOutcome
import api.response.ApiResult
import api.response.LoadState
import app.preferences.PreferenceHelper
import app.analytics.AnalyticsEvent as AppsFlyerEvent
import app.analytics.AppsFlyerTracker
import app.analytics.EventProperty
import app.log.Logs
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import analytics2.logEnumEventWithParams
import app.premium.PremiumTrigger
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.PaymentAlreadyConsumedException
import com.galleren.android.exceptions.SubscriptionConflictException
import com.galleren.android.firebase.NotificationHelper
import com.galleren.android.home.models.PaymentType
import io.purchasely.ext.Purchasely
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import com.galleren.android.instagram.models.InstagramMediaResponse
import unnamed.AnalyticsLogger
import app.data.models.HasChatModel
import com.galleren.android.home.models.ReferralResponse
import kotlin.jvm.internal.Ref

/**
 * Every constructor dependency is a public val because helper classes that get this instance reach
 * repositories through it: PurchaseVerifyCollector reads userRepository, and
 * VerifySubscriptionErrorHandler writes to duaSharedPrefs.
 */
class HomeViewModel(
    val userService: UserService,
    val duaSharedPrefs: DuaSharedPrefs,
    val userRepository: UserRepository,
    val likedYouRepository: LikedYouRepository,
    val chatRepository: ChatRepository,
    val locationsRepository: LocationsRepository,
    val profileInfoCardRepository: ProfileInfoCardRepository,
    val profileActivitiesCardRepository: ProfileActivitiesCardRepository,
    val getCardsAndFeaturedProfilesUseCase: GetCardsAndFeaturedProfilesUseCase,
    val getUserCountersByConfNamesUseCase: CounterResetUseCase,
    val updateUserCounterUseCase: CounterSaveUseCase,
    val getLocalCountersUseCase: CounterLoadUseCase,
    val appsFlyerBackendManager: AppsFlyerBackendManager
) : ViewModel(), ChatWebSocket.ChatWebSocketListener {

    var handler: Handler? = null
    /**
     * Guard for getCardsAndFeaturedProfilesFromAPi. That method sets it to true before it starts a
     * load and starts no new load while it is true. The catch branch of that load's flow sets it
     * back to false on the main dispatcher.
     */
    var isCardsLoading = false
    var lastUpdateTime = 0L
    /**
     * Cached counter rows, or null before any are loaded. hasRemainingFlights,
     * updateUserResetTimeByNameConfig and the purchase collector look rows up here by
     * configurationName. While it is null, hasRemainingFlights treats flights as available, and
     * purchases skip the counter refetch.
     */
    var counterEntities: List<CounterEntity>? = null
    /**
     * This count and the counts and limits below are filled by updateCounterLimits and compared
     * pairwise by the has...Quota checks. The limits keep their declared defaults until a matching
     * counter row arrives.
     */
    var instantChatCount = 0
    var chatCount = 0
    var interactionCount = 0
    var superLikeCount = 0
    var likedYouCount = 0
    var undoCount = 0
    var spotlightCount = 0
    var instantChatLimit = 0
    var isOfferShown = false
    var cachedSettings: Int? = null
    var shouldRefreshCards = false
    var shouldRefreshProfile = false
    var isUndoAvailable = false
    var isAdLoaded = false
    var adCardCountdown = 0
    var skipNextSwipeAction = false
    /**
     * The most recently launched swipe coroutine, assigned by the companion swipeCard. A new
     * launch replaces the reference without cancelling the earlier job. undoJob exposes this same
     * job.
     */
    var interactionJob: Job? = null
    /**
     * The companion swipeCard checks this job. While it exists and has not completed, each new
     * swipe is queued on its completion instead of being launched at once.
     */
    var pendingInteractionJob: Job? = null
    /**
     * Direction and card of the last swipe, shared by the cardMatchUndoModel and lastSwipe
     * properties. onInteractionChanged sets it to null for LIKE and DISLIKE.
     */
    var pendingPair: Pair<Direction, RecommendedUserModel>? = null
    var isPollfishEligible = false
    var badge2Status = Badge2Status.NULL
    val swipeCardsQueue = ArrayList<String>()
    val swipeCardsHistory = ArrayList<String>()
    /**
     * Fallback cards. removeReportedUser publishes them when the visible list is empty and then
     * clears this list. Clearing is safe because updateRecommendedUsers has already copied the
     * elements into a new list.
     */
    var pendingCards: MutableList<RecommendedUserModel> = ArrayList<RecommendedUserModel>()
    val userAccountLiveData: LiveData<AccountModel> = userRepository.accountDao.getAccount()
    val tagTypesLiveData: LiveData<List<TagTypeModel>> = userRepository.tagDao.getAllTagTypesLive()
    var pageSize = 5
    /**
     * The visible card stack, with the top card at index 0, because removeReportedUser drops index
     * 0. Writers use setValue, so changes must be made on the main thread.
     */
    val recommendedUsers = MutableLiveData<List<RecommendedUserModel>>()
    val navigateToProfileEvent = SingleLiveEvent<Void>()
    val showPremiumEvent = SingleLiveEvent<Boolean>()
    val openSettingsEvent = SingleLiveEvent<Void>()
    val openFilterEvent = SingleLiveEvent<Boolean>()
    val showDialogEvent = SingleLiveEvent<Void>()
    /**
     * Set to LOADING with postValue when a first-page card load starts, so it can be written from
     * any thread. featuredLoadState is the same object.
     */
    val loadingState = MutableLiveData<LoadState>()
    /**
     * Changed only through update, which replaces the state with a copy instead of mutating it.
     * This keeps concurrent writers from the card load's catch branch and removeFeaturedProfile
     * from losing each other's changes.
     */
    val featuredProfilesState = MutableStateFlow(FeaturedProfilesState())
    val interactionEvent = SingleLiveEvent<Void>()
    val swipeInteractionEvent = SingleLiveEvent<LimitReachedModel>()
    /**
     * Lowered by the purchase collector when an UNDO purchase is verified. The undo quota check
     * itself reads undoCount.
     */
    var likedYouUsed = 0
    // The instachat counter's used count: the one that updateCounterLimits reads as chatCount.
    var chatUsed: Int get() = chatCount; set(value) { chatCount = value }
    val conversationEvent = SingleLiveEvent<ConversationModel>()
    val matchConversationEvent = SingleLiveEvent<ConversationModel>()
    val chatAvailableEvent = SingleLiveEvent<Boolean>()
    val likedYouAvailableEvent = SingleLiveEvent<Boolean>()
    val superLikeAvailableEvent = SingleLiveEvent<Boolean>()
    val userLikesEvent = SingleLiveEvent<UserLikesModel>()
    val userLikesList = MutableLiveData<List<UserLikesModel>>()
    val userMatchesList = MutableLiveData<List<UserMatchesModel>>()
    val unmatchedUsersList = MutableLiveData<List<LoveRequest>>()
    /**
     * Another name for unmatchedUsersList, so observers of either see the list that userUnmatched
     * builds.
     */
    val badgeUpdate: MutableLiveData<List<LoveRequest>> get() = unmatchedUsersList
    val snackbarMessage = SingleLiveEvent<String>()
    val dislikeInstaChatEvent = SingleLiveEvent<DislikeInstaChatModel>()
    /**
     * Both updateNewConversationFlag and updateNewMatchFlag overwrite this value, and the last
     * call wins. For example, a new conversation sets it to true, and a later match older than the
     * last-seen match time sets it back to false.
     */
    val hasUnseenActivity = MutableLiveData<Boolean>()
    val hasNewConversations = MutableLiveData<Boolean>()
    val conversationClosed = MutableLiveData<Boolean>()
    val conversationsUpdated = SingleLiveEvent<Boolean>()
    val callFinished = SingleLiveEvent<Boolean>()
    val premiumStatus = SingleLiveEvent<Void>()
    val callPermissionsGranted = SingleLiveEvent<Boolean>()
    val premiumEvent = SingleLiveEvent<Boolean>()
    val clearEvent = SingleLiveEvent<Void>()
    val userIdEvent = SingleLiveEvent<String>()
    val premiumGateEvent = SingleLiveEvent<Boolean>()
    val recommendedUserEvent = SingleLiveEvent<RecommendedUserModel>()
    val recommendedUserAction = SingleLiveEvent<RecommendedUserModel>()
    val interactionResultEvent = SingleLiveEvent<HasChatModel>()
    val conversationInsertEvent = SingleLiveEvent<ConversationModel>()
    val conversationUpdateEvent = SingleLiveEvent<ConversationModel>()
    val reportEvent = SingleLiveEvent<Boolean>()
    // Set by HomeViewModelProvider after construction
    lateinit var duaAccount: app.user.coroutines.DuaAccount
    val showSwipeProgress = MutableLiveData<Boolean>()
    val updateProfilePictureEvent = SingleLiveEvent<Void>()
    var isReportingEnabled = true
    val openConversationEvent = SingleLiveEvent<ConversationModel>()
    val openInstantChatEvent = SingleLiveEvent<ConversationModel>()
    val purchaseEvent = SingleLiveEvent<Boolean>()
    val toastMessageEvent = SingleLiveEvent<String>()
    // The interaction counter's used count: the one that updateCounterLimits reads as interactionCount.
    var swipeUsed: Int get() = interactionCount; set(value) { interactionCount = value }
    /**
     * Lowered by the purchase collector when a FLYING purchase is verified. hasSuperLikeQuota
     * compares superLikeCount, not this field.
     */
    var superLikeUsed = 0
    val premiumDialogEvent = SingleLiveEvent<Void>()
    val reloadEvent = SingleLiveEvent<Void>()
    val refreshEvent = SingleLiveEvent<Boolean>()
    val profileActivitiesState = MutableStateFlow<List<ProfileActivitiesModel>>(emptyList())
    val profileInfoState = MutableStateFlow<List<Any>>(emptyList())
    val userStateFlow = MutableStateFlow<List<ProfileActivitiesModel>?>(emptyList())
    // The boost counter's used count: the one that updateCounterLimits reads as spotlightCount.
    var rewindUsed: Int get() = spotlightCount; set(value) { spotlightCount = value }
    /**
     * Filled from the reward-videos counter's total by updateCounterLimits, and rewindLimit below
     * takes that counter's limit.
     */
    var boostUsed = 0
    var rewindLimit = 0
    var interactionType: RewardAdType? = null
    val rewardedAdLoaded = SingleLiveEvent<Boolean>()
    val paymentErrorEvent = SingleLiveEvent<PaymentVerifyErrorBody>()
    val spotlightEvent = SingleLiveEvent<Boolean>()
    val featuredUserEvent = SingleLiveEvent<RecommendedUserModel>()
    val boostEvent = SingleLiveEvent<Void?>()
    val rewindEvent = SingleLiveEvent<Void>()
    val clearAllEvent = SingleLiveEvent<Void>()
    val invisibleEvent = SingleLiveEvent<Boolean>()
    val profileEvent = SingleLiveEvent<Boolean>()
    val ghostModeEvent = SingleLiveEvent<Boolean>()
    val superLikeEvent = SingleLiveEvent<Boolean>()
    val cardTabLiveData = MutableLiveData<RecommendationSection>()
    val userLiveData = MutableLiveData<UserModel>()
    val interactionTimers = LinkedHashMap<String, Any>()
    val isGhostMode = SingleLiveEvent<Boolean>()
    val messageEvent = SingleLiveEvent<String>()
    val likedStateEvent = MutableLiveData<Any?>()
    /**
     * Product details keyed by product id. PurchaseVerifyCollector looks up the purchased product
     * here to attach price and currency to its analytics events. A product missing from this map
     * yields null price fields, and AppsFlyer then receives an empty string.
     */
    val cardCache = HashMap<String, InAppPurchaseItemInfoModel>()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so when this block runs,
     * currentUser, the limit defaults such as chatLimit and every property declared below it are
     * still unassigned. Code that runs synchronously here must not read them. Setting
     * cardTabLiveData with setValue also requires the view model to be built on the main thread.
     */
    init {
        // the home screen opens on the cards section (chip1)
        cardTabLiveData.value = RecommendationSection.CARDS
        viewModelScope.launch(Dispatchers.IO) { UserFromDbLoader(this@HomeViewModel)() }
        viewModelScope.launch(Dispatchers.IO) { resetDotNotificationSeenTime() }
        // A non-forced profile load. refreshProfile forces one with true.
        fetchUserProfile(false)
        viewModelScope.launch(Dispatchers.IO) { checkUpdateLanguage() }
        // The listener list belongs to ChatWebSocket, not to this instance. onCleared
        // removes this listener again, and without that removal the manager would keep this
        // ViewModel reachable after it is cleared.
        ChatWebSocket.listeners.add(this)
    }

    /**
     * The source for every has.../is... check in this class. Until the repository delivers a user,
     * its value is null and those checks return false. The only exception is hasRemainingFlights,
     * which returns false for a null user, not true.
     */
    val currentUser: LiveData<UserModel> = userRepository.userLiveData
    val user: LiveData<UserModel> get() = currentUser
    val userProfile: LiveData<UserModel> get() = currentUser
    val userModel: LiveData<UserModel> get() = currentUser
    val featuredProfileEvent = SingleLiveEvent<RecommendedUserModel>()
    val featuredEvent = SingleLiveEvent<FeaturedProfileModel>()
    /**
     * Default limits used until updateCounterLimits sees a matching counter. For example,
     * hasInteractionQuota holds while interactionCount is below 50.
     */
    var chatLimit = 1
    var interactionLimit = 50
    var superLikeLimit = 1
    var likedYouLimit = 1
    var undoLimit = 4
    var spotlightLimit = 1
    val locationEvent = SingleLiveEvent<Boolean>()
    val activeConversations = MutableLiveData<List<ConversationModel>>()
    val instantChatConversations = MutableLiveData<List<ConversationModel>>()
    val pendingConversations = MutableLiveData<List<ConversationModel>>()
    val conversationSocketEvent = SingleLiveEvent<ConversationWebSocketModel>()
    val likeMessageEvent = SingleLiveEvent<LikeMessageModel>()
    val referralEvent = SingleLiveEvent<String>()
    val uriEvent = SingleLiveEvent<Uri>()
    val ratingEvent = SingleLiveEvent<Int>()
    val reviewEvent = SingleLiveEvent<Boolean>()
    val dismissEvent = SingleLiveEvent<Void>()
    val showLikeEvent = MutableLiveData<Boolean>()
    val firstConversation = MutableLiveData<ConversationModel>()

    /**
     * For each counter row, the configuration name is compared with the user's configured counter
     * names, and the first matching branch copies the row's total and limit, then moves to the
     * next row with continue. Rows that match no name are ignored, and a null list leaves every
     * field unchanged. Example: a row named interactionCounterCN with total 12 and limit 50 sets
     * interactionCount to 12 and interactionLimit to 50, so hasInteractionQuota is true.
     */
    fun updateCounterLimits(counters: List<CounterEntity>?, user: UserModel) {
        if (counters != null) {
            for (entity in counters) {
                val configurationName = entity.configurationName
                if (configurationName == user.counterConfigurationNames.interactionCounterCN) {
                    interactionCount = entity.total
                    interactionLimit = entity.configuration.limit
                    continue
                }
                if (configurationName == user.counterConfigurationNames.instachatCounterCN) {
                    chatCount = entity.total
                    chatLimit = entity.configuration.limit
                    continue
                }
                if (configurationName == user.counterConfigurationNames.unblurCounterCN) {
                    likedYouCount = entity.total
                    likedYouLimit = entity.configuration.limit
                    continue
                }
                if (configurationName == user.counterConfigurationNames.instachatCounterCN) {
                    instantChatCount = entity.total
                    instantChatLimit = entity.configuration.limit
                    continue
                }
                if (configurationName == user.counterConfigurationNames.superlikeCounterCN) {
                    superLikeCount = entity.total
                    superLikeLimit = entity.configuration.limit
                    continue
                }
                if (configurationName == user.counterConfigurationNames.undoCounterCN) {
                    undoCount = entity.total
                    undoLimit = entity.configuration.limit
                    continue
                }
                // The reward-videos counter fills boostUsed and rewindLimit. The boost counter
                // below fills spotlightCount and spotlightLimit, which rewindUsed and
                // hasBoostAccess read.
                if (configurationName == user.counterConfigurationNames.rewardVideosCounterCN) {
                    boostUsed = entity.total
                    rewindLimit = entity.configuration.limit
                    continue
                }
                if (configurationName == user.counterConfigurationNames.boostCounterCN) {
                    spotlightCount = entity.total
                    spotlightLimit = entity.configuration.limit
                }
            }
        }
    }

    /**
     * Publishes a locally stored referral code when one exists and was viewed less than six days
     * ago (6*24*60*60*1000 = 518,400,000 ms, which fits in an Int before it is added to the Long
     * timestamp). Both preferences are then cleared, so the same code is published only once. The
     * server referral is fetched in every case. The BooleanRef lets ReferralCollector see whether
     * the local code was already emitted. Example: a code viewed 5 days ago is published, while
     * one viewed 7 days ago is left in place unpublished.
     */
    fun getReferral() {
        val referralShown = Ref.BooleanRef()
        val referralId = duaSharedPrefs.getStringPref(R.string.duaSharedPrefReferralCode, false) ?: ""
        val referralViewed = PreferenceHelper.getLongPref(duaSharedPrefs, R.string.duaSharedPrefReferralViewed)
        if (referralId != "" && referralViewed != 0L && referralViewed + 6 * 24 * 60 * 60 * 1000 > System.currentTimeMillis()) {
            referralShown.element = true
            referralEvent.value = duaSharedPrefs.getStringPref(R.string.duaSharedPrefReferralCode, false) ?: ""
            duaSharedPrefs.setStringPref(R.string.duaSharedPrefReferralCode, "", false)
            duaSharedPrefs.putLong(R.string.duaSharedPrefReferralViewed, 0L)
        }
        // Errors from the referral request are dropped by the empty catch, so a failure publishes
        // nothing and leaves the state unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.getReferral()
                .catch { }
                .collect(ReferralCollector(referralShown, this@HomeViewModel))
        }
    }

    fun fetchUserCounters(userModel: UserModel, configurationName: String?) {
        viewModelScope.launch(Dispatchers.IO) { UserCountersFetcher(configurationName, userModel, this@HomeViewModel)() }
    }

    /**
     * The call permission messages change the flag on the passed model itself before it is listed.
     * The model then moves to the front of the instant-chat list or the active list, chosen by its
     * type, and any entry with the same id is dropped first. Example: [A, B, C] with B arriving
     * gives [B, A, C]. Non-instant conversations also go to the front of the pending list. Finally
     * the unseen flag is updated and the model is saved on IO. setValue is used, so callers must
     * be on the main thread.
     */
    fun handleIncomingMessage(conversationModel: ConversationModel, messageModel: MessageModel) {
        if (messageModel.type == MessageType.CALLS_ALLOWED.value) {
            conversationModel.areOutgoingCallsAllowed = true
        } else if (messageModel.type == MessageType.CALLS_DISALLOWED.value) {
            conversationModel.areOutgoingCallsAllowed = false
        }
        val instantChat = conversationModel.type == ConversationKind.INSTANT_CHAT.value
        val currentList = if (instantChat) instantChatConversations.value else activeConversations.value
        val updatedList: ArrayList<ConversationModel>
        if (currentList.isNullOrEmpty()) {
            updatedList = ArrayList()
            updatedList.add(0, conversationModel)
        } else {
            updatedList = ArrayList(currentList)
            val existing = updatedList.firstOrNull { it.id == conversationModel.id }
            if (existing != null) updatedList.remove(existing)
            updatedList.add(0, conversationModel)
        }
        if (!instantChat) {
            activeConversations.value = updatedList
            updateNewPending(conversationModel)
        } else {
            instantChatConversations.value = updatedList
        }
        updateNewConversationFlag(conversationModel)
        insertConversation(conversationModel)
    }

    /**
     * True only when the profile's boost flag is on and boostedUntilTime is later than now.
     * isBoostActive forwards here. Example: boostedUntilTime one minute ahead gives true. A null
     * time or a null user gives false.
     */
    fun hasActivePremium(): Boolean {
        val profile = currentUser.value?.profile ?: return false
        val expireTime = profile.boostedUntilTime
        return profile.isBoostActive && expireTime != null && expireTime > System.currentTimeMillis()
    }

    /**
     * This quota has no premium bypass, unlike chat, interaction and super likes.
     */
    fun hasLikedYouQuota(): Boolean {
        return likedYouCount < likedYouLimit
    }

    // user has superlike quota for today
    fun hasSuperLikeQuota(): Boolean {
        // Any non-null premiumType lifts the super like limit. Chat and interaction quotas are
        // lifted only by PREMIUM2.
        return superLikeCount < superLikeLimit || currentUser.value?.premiumType != null
    }

    /**
     * Same move-to-front rule as handleIncomingMessage: the conversation is inserted at index 0
     * after any entry with its id is removed. A null or empty list starts a new list with that one
     * item.
     */
    fun updateNewPending(conversationModel: ConversationModel) {
        val list = pendingConversations.value
        val updatedList: ArrayList<ConversationModel>
        if (list.isNullOrEmpty()) {
            updatedList = ArrayList()
            updatedList.add(0, conversationModel)
        } else {
            updatedList = ArrayList(list)
            val existing = updatedList.firstOrNull { it.id == conversationModel.id }
            if (existing != null) updatedList.remove(existing)
            updatedList.add(0, conversationModel)
        }
        pendingConversations.value = updatedList
    }

    /**
     * Read-modify-write of the counter that getSurveyStatus compares against the remote survey
     * frequency. A missing preference counts as 0, so the first call stores 1.
     */
    fun increaseSurveyCount() {
        PreferenceHelper.setIntPref(duaSharedPrefs, R.string.pref_key_home_text_2, PreferenceHelper.getIntPref(duaSharedPrefs, R.string.pref_key_home_text_2, 0) + 1)
    }

    fun insertConversation(conversationModel: ConversationModel) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.insertConversation(conversationModel)
        }
    }

    /**
     * The boost flag is still on but its end time has passed, which is the state
     * clearPremiumStatus resets. When the time equals now exactly, neither this nor
     * hasActivePremium is true.
     */
    fun hasExpiredPremium(): Boolean {
        val profile = currentUser.value?.profile ?: return false
        val expireTime = profile.boostedUntilTime
        return profile.isBoostActive && expireTime != null && expireTime < System.currentTimeMillis()
    }

    fun isVerifiedUser(): Boolean {
        return currentUser.value?.isVerified ?: false
    }

    // A user in ghost mode sees no users appear on the radar.
    fun shouldHideRadarDots(): Boolean = currentUser.value?.profile?.isGhost == true

    /**
     * Only exactly 100 counts as complete. updateLocation uses this to choose the MOVE reference
     * type.
     */
    fun isProfileComplete(): Boolean {
        return currentUser.value?.profilePercentage == 100
    }

    // The viewer has no photo yet (isProfileEmpty, counting the profile picture too): cards don't
    // load, and other users' photos past the first stay locked, as ViewClickDispatcher does.
    fun isPremiumUser(): Boolean {
        return currentUser.value?.let { it.isProfileEmpty() && it.profile.pictureUrl.isEmpty() } == true
    }

    fun hasSubscription(): Boolean {
        return currentUser.value?.premiumType != null
    }

    fun hasSettings(): Boolean {
        return currentUser.value?.settings != null
    }

    /**
     * The raw event goes to conversationSocketEvent only when something observes it, so an
     * unobserved SingleLiveEvent does not hold on to a stale event. When the socket is connected
     * and the conversation is not an instant chat, NewFcmMessageHandler handles it on IO.
     * Otherwise handleIncomingMessage runs on the caller's thread, and that path calls setValue,
     * so it needs the main thread.
     */
    fun onConversationSocket(websocket: ConversationWebSocketModel) {
        val conversationModel = websocket.data.conversationMember
        val messageModel = websocket.data.message
        if (conversationSocketEvent.hasObservers()) {
            conversationSocketEvent.value = websocket
        }
        if (ChatWebSocket.isConnected() && conversationModel.type != ConversationKind.INSTANT_CHAT.value) {
            viewModelScope.launch(Dispatchers.IO) { NewFcmMessageHandler(this@HomeViewModel, conversationModel, messageModel)() }
        } else {
            handleIncomingMessage(conversationModel, messageModel)
        }
    }

    /**
     * The match is saved on IO while the in-memory list is updated on the caller's thread, and
     * neither waits for the other. The list moves the match to the front and drops any earlier
     * entry with the same id. The message, which may be null, goes to snackbarMessage, and the
     * unseen-activity flag is updated.
     */
    fun newMatchFromInternalInteraction(userMatchesModel: UserMatchesModel, message: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.insertMatch(userMatchesModel)
        }
        val list = userMatchesList.value
        val updatedList: ArrayList<UserMatchesModel>
        if (list.isNullOrEmpty()) {
            updatedList = ArrayList()
            updatedList.add(0, userMatchesModel)
        } else {
            updatedList = ArrayList(list)
            val existing = updatedList.firstOrNull { it.id == userMatchesModel.id }
            if (existing != null) updatedList.remove(existing)
            updatedList.add(0, userMatchesModel)
        }
        userMatchesList.value = updatedList
        snackbarMessage.value = message
        updateNewMatchFlag(userMatchesModel)
    }

    /**
     * Example: chatCount 1 and chatLimit 1 give false, unless premiumType equals the PREMIUM2
     * type, which lifts the limit.
     */
    fun hasChatQuota(): Boolean {
        return chatCount < chatLimit || currentUser.value?.premiumType == PremiumType.PREMIUM2.type
    }

    /**
     * Same rule as hasChatQuota, applied to the interaction counter.
     */
    fun hasInteractionQuota(): Boolean {
        return interactionCount < interactionLimit || currentUser.value?.premiumType == PremiumType.PREMIUM2.type
    }

    // The boost counter (boostCounterCN) leaves boosts while its used count is below the limit.
    fun hasBoostAccess(): Boolean = spotlightCount < spotlightLimit

    /**
     * A null user gives false. When counterEntities is null or holds no fly counter row, the
     * answer is true. Otherwise the row's total is compared with its limit, and PREMIUM2 lifts the
     * limit.
     */
    fun hasRemainingFlights(): Boolean {
        val user = currentUser.value ?: return false
        val entity = counterEntities?.firstOrNull { it.configurationName == user.counterConfigurationNames.flyCounterCN } ?: return true
        return entity.total < entity.configuration.limit || user.premiumType == PremiumType.PREMIUM2.type
    }

    /**
     * The userId argument becomes the snackbar message of newMatchFromInternalInteraction.
     */
    fun addNewMatch(userMatchesModel: UserMatchesModel, userId: String) = newMatchFromInternalInteraction(userMatchesModel, userId)

    /**
     * Returns the launched Job, so callers can wait for or cancel the tag update.
     */
    fun updateUserTags(userTags: UpdateTagsModel) = viewModelScope.launch(Dispatchers.IO) { UpdateUserTagsCoroutine(this@HomeViewModel, userTags)() }

    fun updateTags(userTags: UpdateTagsModel) = updateUserTags(userTags)

    /**
     * The same job as interactionJob, meaning the latest swipe coroutine.
     */
    val undoJob: Job? get() = interactionJob

    fun undoCard(recommendedUser: RecommendedUserModel) = viewModelScope.launch(Dispatchers.IO) { UndoInteractionJob(this@HomeViewModel, recommendedUser).run() }

    /**
     * Drops the top card. When the visible list is empty, the pending cards are published in its
     * place and pendingCards is then cleared. A null list changes nothing.
     */
    fun removeReportedUser() {
        Logger.tag("CARDSTAG")
        Logger.debug("removeReportedUser")
        val users = recommendedUsers.value?.toMutableList()
        if (users != null) {
            if (users.isNotEmpty()) {
                users.removeAt(0)
                updateRecommendedUsers(users)
            } else if (pendingCards.isNotEmpty()) {
                updateRecommendedUsers(pendingCards)
                pendingCards.clear()
            }
        }
    }

    /**
     * Matches the featured profile's id with the card's id. If nothing matches, remove(null) changes nothing.
     * update may run this lambda more than once, so it must stay free of side effects.
     */
    fun removeFeaturedProfile(recommendedUserModel: RecommendedUserModel) {
        featuredProfilesState.update { state ->
            val updatedProfiles = state.list.toMutableList()
            val profile = updatedProfiles.firstOrNull { it.id == recommendedUserModel.id }
            updatedProfiles.remove(profile)
            state.copy(list = updatedProfiles)
        }
    }

    /**
     * Removes only the first card with that cognitoUserId, and publishes only when something was removed.
     */
    fun removeUserWhenSwipeFromLikedYou(recommendedUserModel: RecommendedUserModel) {
        Logger.tag("CARDSTAG")
        Logger.debug("removeUserWhenSwipeFromLikedYou")
        val users = recommendedUsers.value
        if (!users.isNullOrEmpty()) {
            val tmpCards = ArrayList(users)
            val user = tmpCards.firstOrNull { it.cognitoUserId == recommendedUserModel.cognitoUserId }
            if (user != null) {
                tmpCards.removeAt(tmpCards.indexOf(user))
                recommendedUsers.value = tmpCards
            }
        }
    }

    /**
     * Sets the survey counter read by getSurveyStatus to 0. resetLaunchCount and
     * markPollfishSurveyShown forward here.
     */
    fun resetSurveyCount() {
        PreferenceHelper.setIntPref(duaSharedPrefs, R.string.pref_key_home_text_2, 0)
    }

    /**
     * Setting null replaces any undelivered value, so observers receive null on their next
     * delivery.
     */
    fun clearSuperLikeEvent() = superLikeEvent.setValue(null)

    fun clearPremiumEvent() = premiumDialogEvent.setValue(null)

    override fun onNotPartOfConversation(errorChatWebSocketModel: ErrorChatWebSocketModel) {
        viewModelScope.launch(Dispatchers.IO) { UserNotPartOfConversationErrorAction(errorChatWebSocketModel, this@HomeViewModel)(this) }
    }

    /**
     * The reset time is filled on the cached counter row before the server refetch starts.
     * refreshInstantChatCounters does exactly the same, and refreshUserCounters2 does it for the
     * interaction counter.
     */
    fun refreshUserCounters() {
        val user = currentUser.value
        if (user != null) {
            updateUserResetTimeByNameConfig(user.counterConfigurationNames.instachatCounterCN)
            fetchUserCounters(user, user.counterConfigurationNames.instachatCounterCN)
        }
    }

    /**
     * Default socket errors are ignored here.
     */
    override fun onDefaultError(errorChatWebSocketModel: ErrorChatWebSocketModel) {
    }

    fun refreshUserCounters2() {
        val user = currentUser.value
        if (user != null) {
            updateUserResetTimeByNameConfig(currentUser.value?.counterConfigurationNames?.interactionCounterCN)
            fetchUserCounters(user, user.counterConfigurationNames.interactionCounterCN)
        }
    }

    /**
     * LIKE and DISLIKE clear the stored last swipe, so cardMatchUndoModel and lastSwipe read null
     * afterwards. Other types keep it. The event is forwarded in every case.
     */
    fun onInteractionChanged(interactionEvent: LimitReachedModel) {
        val type = interactionEvent.type
        if (type == InteractionType.LIKE || type == InteractionType.DISLIKE) {
            pendingPair = null
        }
        swipeInteractionEvent.value = interactionEvent
    }

    /**
     * Saves the conversation id and its new socket token on IO. Nothing else in this class reacts
     * to the token.
     */
    override fun onNewConversationToken(newConversationTokenModel: NewConversationTokenModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val token = ConversationToken(
                newConversationTokenModel.payload.conversationId,
                newConversationTokenModel.payload.data.conversationToken
            )
            chatRepository.insertWebSocketToken(token)
        }
    }

    /**
     * showNewMatchAlert and startPollfishSurvey use this form, which always sets true.
     */
    fun setReviewFlag() {
        reviewEvent.value = true
    }

    fun setReviewFlag(isLoading: Boolean) {
        reviewEvent.value = isLoading
    }

    override fun onNewMessage(webSocketMessageModel: WebSocketMessageModel) {
        viewModelScope.launch(Dispatchers.IO) { WebSocketMessageHandler(webSocketMessageModel, this@HomeViewModel)() }
    }

    fun refreshInstantChatCounters() {
        val user = currentUser.value
        if (user != null) {
            updateUserResetTimeByNameConfig(user.counterConfigurationNames.instachatCounterCN)
            fetchUserCounters(user, user.counterConfigurationNames.instachatCounterCN)
        }
    }

    /**
     * Sent message confirmations need no handling here.
     */
    override fun onMessageSent(webSocketMessageModel: WebSocketMessageModel) {
    }

    /**
     * The user object held by currentUser is changed in place, and then the sync runs.
     */
    fun clearPremiumStatus() {
        val user = currentUser.value
        if (user != null) {
            user.profile.isBoostActive = false
            user.profile.boostedUntilTime = null
            user.profile.boostedUntil = null
            launchUserSync(user)
        }
    }

    /**
     * Validation errors from the socket are ignored here.
     */
    override fun onValidationError(errorChatWebSocketModel: ErrorChatWebSocketModel) {
    }

    /**
     * Publishes a new mutable copy, so later changes to the caller's list (such as
     * pendingCards.clear()) do not reach the published value. The copy is set with setValue, which
     * requires the main thread.
     */
    fun updateRecommendedUsers(users: List<RecommendedUserModel>) {
        Logger.tag("CARDSTAG")
        Logger.debug("settings users ${users.size}")
        recommendedUsers.value = users.toMutableList()
    }

    /**
     * Compares the community id with the literal "al". A null user or community gives false.
     */
    fun isAlCommunity(): Boolean {
        return currentUser.value?.communityInfo?.id == "al"
    }

    /**
     * Liked-message state changes are ignored here.
     */
    override fun onLikedMessageStateChanged(likedMessageStateChanged: LikedMessageStateChanged) {
    }

    fun showDialog() = showDialogEvent.setValue(null)

    /**
     * The request body is nested as {"profile": {"isGhost": value}}. Errors are dropped by the
     * empty catch, and GhostModeCollector receives each result with the requested value and the
     * source that triggered the change.
     */
    fun toggleGhostMode(isGhost: Boolean, eventSource: ProfileSettingsAction) {
        val profileBody = mapOf("isGhost" to isGhost)
        val body = mapOf("profile" to profileBody)
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.watchUser(body, isGhost)
                .catch { }
                .collect(GhostModeCollector(this@HomeViewModel, isGhost, eventSource))
        }
    }

    /**
     * Runs only when both models are present and either the stored version is below 10 or the
     * pushed flag is unset. It then sets the flag and stores version 10, so later calls do nothing
     * until one of those preferences changes. The login call runs only when the analytics identity
     * differs from cognitoUserId. The profile push is followed by the device token push.
     */
    fun updateClevertapUserProfile(accountModel: AccountModel?, userModel: UserModel?) {
        // the profile is pushed again while the stored version is below 10
        val isOutdated = 10 > PreferenceHelper.getIntPref(duaSharedPrefs, R.string.pref_key_home_is_outdated, 0)
        if (userModel != null && accountModel != null && (isOutdated || !duaSharedPrefs.getBooleanPref(R.string.pref_key_home_text_1, false, false))) {
            duaSharedPrefs.setBooleanPref(R.string.pref_key_home_text_1, true, false)
            PreferenceHelper.setIntPref(duaSharedPrefs, R.string.pref_key_home_is_outdated, 10)
            val identity = CleverTapAPI.getDefaultInstance(DuaApplication.getInstance(), null)
                ?.getProperty(ClevertapUserPropertyEnum.IDENTITY.value)
            if (identity != userModel.cognitoUserId) {
                ClevertapEventsHelper.onUserLogin(accountModel.email, accountModel.phone, accountModel.cognitoUserId)
            }
            val email = accountModel.email
            val phone = accountModel.phone
            val createdAt = accountModel.createdAt
            val location = userModel.profile.address ?: ""
            // The country is the text after the last comma of the address, trimmed. For example,
            // "Berlin, Germany" gives "Germany", an address without a comma gives the whole
            // string, and a null address gives an empty string.
            val country = location.substringAfterLast(",").trim()
            val properties = HashMap<String, Any?>()
            properties[ClevertapUserPropertyEnum.IDENTITY.value] = userModel.cognitoUserId
            properties[ClevertapUserPropertyEnum.NAME.value] = userModel.firstName
            properties[ClevertapUserPropertyEnum.PREMIUM_TYPE.value] = userModel.premiumType
            properties[ClevertapUserPropertyEnum.EMAIL.value] = email
            properties[ClevertapUserPropertyEnum.PHONE.value] = phone
            properties[ClevertapUserPropertyEnum.GENDER.value] = userModel.gender
            properties[ClevertapUserPropertyEnum.COUNTRY.value] = country
            properties[ClevertapUserPropertyEnum.OPERATING_SYSTEM.value] = "android"
            properties[ClevertapUserPropertyEnum.ISPREMIUM.value] = userModel.premiumType != null
            properties[ClevertapUserPropertyEnum.LOGGED_OUT.value] = false
            val context: Context = DuaApplication.getInstance()
            val sourceKey = context.getString(R.string.pref_key_home_source_key)
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val userSource = defaultSharedPreferences.getString(sourceKey, "") ?: ""
            // An unset or empty install source is reported as "Organic".
            properties[ClevertapUserPropertyEnum.USER_SOURCE.value] = if (userSource.isEmpty()) "Organic" else userSource
            properties[ClevertapUserPropertyEnum.DOB.value] = DateUtils.toDobDate(userModel.birthDate)
            properties[ClevertapUserPropertyEnum.IS_PROFILE_HIDDEN.value] = userModel.profile.isInvisible
            properties[ClevertapUserPropertyEnum.PROFILE_COMPLETION_PERCENTAGE.value] = userModel.profilePercentage
            val profileCreatedAt = userModel.profile.createdAt
            // Dates are parsed only when the source string is present. Otherwise the property is
            // sent as null.
            val profileCreatedDate = if (profileCreatedAt != null) DateUtils.parseDate(profileCreatedAt) else null
            val accountCreatedDate = if (createdAt != null) DateUtils.parseDate(createdAt) else null
            properties[ClevertapUserPropertyEnum.USER_PROFILE_CREATED_AT.value] = profileCreatedDate
            properties[ClevertapUserPropertyEnum.USER_ACCOUNT_CREATED_AT.value] = accountCreatedDate
            properties[ClevertapUserPropertyEnum.COMMUNITY.value] = userModel.communityInfo?.id
            properties[ClevertapUserPropertyEnum.APPLANGUAGE.value] = userModel.language
            properties[ClevertapUserPropertyEnum.MSG_PUSH.value] = true
            // The email channel is reported as enabled exactly when the account has an email.
            properties[ClevertapUserPropertyEnum.MSG_EMAIL.value] = email != null
            properties[ClevertapUserPropertyEnum.MSG_SMS.value] = false
            properties[ClevertapUserPropertyEnum.MSG_WHATSAPP.value] = false
            CleverTapAPI.getDefaultInstance(DuaApplication.getInstance(), null)?.pushProfile(properties)
            CleverTapAPI.getDefaultInstance(DuaApplication.getInstance(), null)
                ?.pushFcmRegistrationId(duaSharedPrefs.getStringPref(R.string.gcm_device_token_key, false), true)
        }
    }

    /**
     * A conversation counts as new only when its last message time is strictly later than the
     * stored last-seen time. An equal time sets the flag to false.
     */
    fun updateNewConversationFlag(conversationModel: ConversationModel) {
        val lastConversationTime = PreferenceHelper.getLongPref(duaSharedPrefs, R.string.duaSharedPrefLastConversation)
        val hasNewConversation = conversationModel.lastMessageTime > lastConversationTime
        hasUnseenActivity.value = hasNewConversation
    }

    /**
     * Sends {"profile": {"isInvisible": false}} and returns the repository's LiveData, so the
     * result arrives only while the caller observes it.
     */
    fun disableInvisibleMode(): LiveData<ApiOutcome<UpdateUserResponse>> {
        val profileBody = mapOf("isInvisible" to false)
        val body = mapOf("profile" to profileBody)
        return userRepository.updateUserProfile(body)
    }

    /**
     * Same comparison as updateNewConversationFlag, using the last-seen match time. It overwrites
     * the same flag.
     */
    fun updateNewMatchFlag(userMatchesModel: UserMatchesModel) {
        val lastMatchTime = PreferenceHelper.getLongPref(duaSharedPrefs, R.string.duaSharedPrefLastMatchTime)
        val newMatch = userMatchesModel.time > lastMatchTime
        hasUnseenActivity.value = newMatch
    }

    /**
     * Same move-to-front update as handleIncomingMessage, but without the call-permission
     * handling, the pending list or the unseen flag. The model is still saved on IO.
     */
    fun onConversationUpdate(data: ConversationWebSocketModel) {
        val conversationModel = data.data.conversationMember
        val instantChat = conversationModel.type == ConversationKind.INSTANT_CHAT.value
        val currentList = if (instantChat) instantChatConversations.value else activeConversations.value
        val updatedList: ArrayList<ConversationModel>
        if (currentList.isNullOrEmpty()) {
            updatedList = ArrayList()
            updatedList.add(0, conversationModel)
        } else {
            updatedList = ArrayList(currentList)
            val existing = updatedList.firstOrNull { it.id == conversationModel.id }
            if (existing != null) updatedList.remove(existing)
            updatedList.add(0, conversationModel)
        }
        if (!instantChat) {
            activeConversations.value = updatedList
        } else {
            instantChatConversations.value = updatedList
        }
        insertConversation(conversationModel)
    }

    /**
     * Removing the listener ends socket callbacks into this instance. The closed client is held by
     * ChatWebSocket, not by this view model, so closing it affects that shared client.
     */
    override fun onCleared() {
        super.onCleared()
        cachedSettings = null
        ChatWebSocket.listeners.remove(this)
        ChatWebSocket.webSocketClient?.close()
    }

    /**
     * Returns true only for a user without premiumType whose undo count is still below the limit
     * and whose settings carry rewardVideosAmount. In that case the amount is also posted to
     * ratingEvent as a side effect. A null user has a null premiumType but null settings, so it
     * gives false.
     */
    fun shouldShowUndoLimitDialog(): Boolean {
        val user = currentUser.value
        var shouldShow = false
        if (user?.premiumType == null && undoCount < undoLimit) {
            val settings = user?.settings
            if (settings?.rewardVideosAmount != null) {
                ratingEvent.value = settings.rewardVideosAmount ?: 1
                shouldShow = true
            }
        }
        return shouldShow
    }

    /**
     * A complete profile sends the MOVE type and any other profile sends NORMAL. Errors are
     * dropped, and UpdateLocationCollector receives each result together with the original
     * Location.
     */
    fun updateLocation(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        val coordinates = mapOf("latitude" to latitude, "longitude" to longitude)

        val referencePoint = if (isProfileComplete()) ItemType.MOVE else ItemType.NORMAL
        viewModelScope.launch(Dispatchers.IO) {
            UpdateLocationFlowCoroutine(coordinates, locationsRepository, referencePoint.typeName)()
                .catch { }
                .collect(UpdateLocationCollector(location, this@HomeViewModel))
        }
    }

    /**
     * The inverse of getReferral's freshness test: the server is asked only when there is no code,
     * no view time, or a view time older than six days. At exactly six days neither test holds, so
     * getReferral publishes nothing and this method fetches nothing. Example: a code viewed 2 days
     * ago skips the fetch.
     */
    fun checkIfHasReferralId() {
        val referralId = duaSharedPrefs.getStringPref(R.string.duaSharedPrefReferralCode, false) ?: ""
        val referralViewed = PreferenceHelper.getLongPref(duaSharedPrefs, R.string.duaSharedPrefReferralViewed)
        if (referralId == "" || referralViewed == 0L || referralViewed + 6 * 24 * 60 * 60 * 1000 < System.currentTimeMillis()) {
            viewModelScope.launch(Dispatchers.IO) {
                userRepository.getReferral()
                    .catch { }
                    .collect(ReferralResponseCollector<ReferralResponse>(this@HomeViewModel))
            }
        }
    }

    /**
     * Replaces the whole list. profileActivitiesLiveData mirrors this flow.
     */
    fun updateProfileActivities(activities: List<ProfileActivitiesModel>) {
        profileActivitiesState.update {
            activities
        }
    }

    /**
     * Gson writes null as the text "null". Reading it back in hasDontLetGoOffer yields a null
     * model, so that method returns false.
     */
    fun clearCachedUserData() {
        duaSharedPrefs.setStringPref(R.string.duaSharedPrefPMPendingOffer, Gson().toJson(null), false)
    }

    /**
     * UpdateUserAction runs on IO and receives the launched coroutine's scope.
     */
    fun launchUserSync(userModel: UserModel) {
        viewModelScope.launch(Dispatchers.IO) { UpdateUserAction(userModel, this@HomeViewModel)(this) }
    }

    fun setUserIdEvent(userId: String) = userIdEvent.setValue(userId)

    /**
     * Unlike the other launches, this one uses the scope's default dispatcher instead of IO.
     */
    fun saveUserModel(userModel: UserModel) {
        viewModelScope.launch { UpdateLastDeviceInDb(this@HomeViewModel, userModel).run() }
    }

    /**
     * All four conditions must hold: a current subscription exists, the offer is flagged to show,
     * it has not been bought, and the subscription has not expired. A missing preference or the
     * stored "null" parses to a null model and gives false.
     */
    fun hasDontLetGoOffer(): Boolean {
        val shPrefOffer = duaSharedPrefs.getStringPref(R.string.duaSharedPrefPMPendingOffer, false)
        val offerModel = Gson().fromJson(shPrefOffer, DontLetGoOfferAvailableResponseModel::class.java)
        return offerModel?.currentSubscription != null && offerModel.showDontLetGoOffer && !offerModel.hasUserAlreadyBoughtDontLetGo
                && System.currentTimeMillis() < offerModel.currentSubscription.expireTime
    }

    /**
     * Only a row whose reset time is still null gets one, computed by getResetDueTime, so an
     * existing reset time is never moved. The row is swapped into a new list (the earlier list
     * object is left untouched), which places it last, and the new row is saved on IO. A name that
     * matches no row does nothing.
     */
    fun updateUserResetTimeByNameConfig(configurationName: String?) {
        val counters = counterEntities
        if (counters != null) {
            val entity = counters.firstOrNull {
                it.configurationName == configurationName
            }
            if (entity != null && entity.counter.resetTime == null) {
                val updatedEntity = entity.copy(counter = entity.counter.copy(resetTime = entity.getResetDueTime()))
                counterEntities = counterEntities?.toMutableList()?.apply {
                    remove(entity)
                    add(updatedEntity)
                }
                viewModelScope.launch(Dispatchers.IO) { updateUserCounterUseCase.save(updatedEntity) }
            }
        }
    }

    /**
     * Errors go to ProfileFetchErrorHandler and each emission goes to ProfileCollector. Both
     * receive this instance.
     */
    fun fetchUserProfile(forceRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.getUserProfile(forceRefresh)
                .onStart { }
                .catch(ProfileFetchErrorHandler(this@HomeViewModel))
                .collect(ProfileCollector(this@HomeViewModel))
        }
    }

    fun setSpotlightEvent(show: Boolean) {
        spotlightEvent.value = show
    }

    /**
     * Uses setValue, which is why the purchase collector switches to Main before calling it.
     */
    fun onInstachatsPurchased() {
        chatAvailableEvent.value = true
    }

    /**
     * Uses setValue, and the purchase collector calls it inside withContext(Main).
     */
    fun onBoostPurchased() = boostEvent.setValue(null)

    /** The invite rows' reload: the profile, and the referral id that referralEvent hands to the invite link. */
    fun refreshProfile() {
        fetchUserProfile(true)
        getReferral()
    }

    suspend fun getAllTagsRequest(language: String) = ForceGetAllTagsCoroutine(this, language).run()

    /**
     * A cold flow: nothing is requested until it is collected, and each collection runs
     * InstagramMediaCollector again.
     */
    fun getInstagramMedia(cognitoUserId: String): Flow<ApiResult<InstagramMediaResponse>> = flow {
        InstagramMediaCollector(this@HomeViewModel, cognitoUserId)(this)
    }

    /**
     * Reads the pollfish triggered-count preference. pollfishSurveyState() uses the home survey
     * counter instead, so the two can disagree.
     */
    val pollfishSurveyStatus: PollfishSurveyState get() = getPollfishStatus()

    fun pollfishSurveyState(): PollfishSurveyState = getSurveyStatus()

    fun showNewMatchAlert() = setReviewFlag()

    fun startPollfishSurvey() = setReviewFlag()

    fun resetLaunchCount() = resetSurveyCount()

    fun markPollfishSurveyShown() = resetSurveyCount()

    /**
     * incrementLaunchCount and skipPollfishSurvey both add one to the survey counter read by
     * getSurveyStatus.
     */
    fun incrementLaunchCount() = increaseSurveyCount()

    fun skipPollfishSurvey() = increaseSurveyCount()

    /**
     * Both this and hasPendingRating return hasSubscription().
     */
    fun isPremiumEnabled(): Boolean = hasSubscription()

    fun hasPendingRating(): Boolean = hasSubscription()

    var isReferralChecked = false

    val shareLink: SingleLiveEvent<Uri> get() = uriEvent

    /**
     * Returns interactionLimit, so it changes whenever updateCounterLimits sees the interaction
     * counter.
     */
    val envelopeData: Int get() = interactionLimit

    /**
     * cardMatchUndoModel and lastSwipe both read and write pendingPair, so writing one changes the
     * other.
     */
    var cardMatchUndoModel: Pair<Direction, RecommendedUserModel>?
        get() = pendingPair
        set(value) { pendingPair = value }

    var lastSwipe: Pair<Direction, RecommendedUserModel>?
        get() = pendingPair
        set(value) { pendingPair = value }

    val featuredProfileClicked: SingleLiveEvent<FeaturedProfileModel> get() = featuredEvent

    val userProfileClicked: SingleLiveEvent<RecommendedUserModel> get() = featuredProfileEvent

    val boostStatusChanged: SingleLiveEvent<Void?> get() = boostEvent

    val matchedUser: SingleLiveEvent<RecommendedUserModel> get() = recommendedUserEvent

    val reloadAds = SingleLiveEvent<Boolean>()

    val nativeAdLoaded = SingleLiveEvent<Void>()

    val topCardUpdated = SingleLiveEvent<Void>()

    /**
     * The same object as loadingState.
     */
    val featuredLoadState: MutableLiveData<LoadState> get() = loadingState

    fun isBoostActive(): Boolean = hasActivePremium()

    fun updateSetting(isGhost: Boolean, eventSource: ProfileSettingsAction) = toggleGhostMode(isGhost, eventSource)

    var selectedActivityId: Int? = null

    /**
     * asLiveData collects profileActivitiesState only while this LiveData has an active observer.
     */
    val profileActivitiesLiveData: LiveData<List<ProfileActivitiesModel>> = profileActivitiesState.asLiveData()

    fun getProfileActivities(): LiveData<List<ProfileActivitiesModel>> = profileActivitiesLiveData

    /**
     * Verified users and users the loading guard excludes (see isPremiumUser) start no load, and a
     * load already running blocks another. Only a first-page request posts LOADING. Each emission
     * goes to cardsAndFeaturedProfilesResult with !loadMore as its third argument. The flow runs
     * in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun getCardsAndFeaturedProfilesFromAPi(loadMore: Boolean, shouldFetch: Boolean, isOptInFlow: Boolean, isRefresh: Boolean) {
        if (isVerifiedUser()) {
            return
        }
        if (!isPremiumUser() && !isVerifiedUser() && !isCardsLoading) {
            isCardsLoading = true
            if (!loadMore) loadingState.postValue(LoadState.LOADING)
            getCardsAndFeaturedProfilesUseCase()
                .onEach { cardsAndFeaturedProfilesResult(it, true, !loadMore, true) }
                .catch { throwable ->
                    withContext(Dispatchers.Main) {
                        isCardsLoading = false
                    }
                    featuredProfilesState.update { state ->
                        state.copy(isLoading = false, error = Exception(throwable))
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The match and the conversation with that user are deleted on IO while the in-memory list
     * updates at once. The unmatch goes to the front of the list, and any earlier entry for the
     * same receiver is dropped. Observers of badgeUpdate see the same list.
     */
    fun userUnmatched(message: UserUnmatchedEvent) {
        val unmatch = message.data
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.deleteMatchByUserId(unmatch.receiverCognitoUserId)
            chatRepository.deleteConversationByUserId(unmatch.receiverCognitoUserId)
        }

        var updatedList = ArrayList<LoveRequest>()
        val list = unmatchedUsersList.value
        if (list.isNullOrEmpty()) {
            updatedList.add(0, unmatch)
        } else {
            updatedList = ArrayList(list)
            val user = updatedList.firstOrNull { it.receiverCognitoUserId == unmatch.receiverCognitoUserId }
            if (user != null) updatedList.remove(user)
            updatedList.add(0, unmatch)
        }

        unmatchedUsersList.value = updatedList
    }

    /**
     * Example: a frequency of 3 with 2 recorded triggers gives 3 <= 3, so SHOULD_SHOW for an
     * eligible user and NOT_AVAILABLE otherwise. With 1 trigger, 3 <= 2 fails and the result is
     * SHOULD_NOT_SHOW.
     */
    fun getPollfishStatus(): PollfishSurveyState {
        val surveyLimit = RemoteConfigUtils.getSurveyFrequency().toInt()
        val pollfishTriggeredCount = PreferenceHelper.getIntPref(duaSharedPrefs, R.string.duaSharedPrefPollfishTriggeredCount, 0)

        return when {
            surveyLimit <= pollfishTriggeredCount + 1 && isPollfishEligible -> PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW
            surveyLimit <= pollfishTriggeredCount + 1 -> PollfishSurveyState.POLLFISH_SURVEY_NOT_AVAILABLE
            else -> PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW
        }
    }

    /**
     * The purchase must be non-null. The !! throws inside collect otherwise. Errors go to
     * VerifySubscriptionErrorHandler, and every emission is cast and handed to a new
     * PurchaseVerifyCollector carrying the body, the purchase and the source.
     */
    fun verifyPayment(verifyPaymentModel: PlayStorePurchaseBody, purchase: Purchase?, source: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.verifyConsumable(verifyPaymentModel)
                .catch { VerifySubscriptionErrorHandler(this@HomeViewModel, verifyPaymentModel).handle(it) }
                .collect { PurchaseVerifyCollector(verifyPaymentModel, purchase!!, this@HomeViewModel, source).emit(it as ApiResult<VerifiedPaymentResponse>) }
        }
    }

    fun currentOfferType(): String? = getOfferType()

    fun onFilterButtonClicked() {
        openFilterEvent.value = true
    }

    /**
     * The liked-you paywall, opened by the home screen like the other placements.
     */
    fun onLikedYouClicked() {
        // Logs the click before the placement is published, so the event is logged even if nothing
        // observes purchasePlanEvent.
        logEnumEvent(AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_LIKEDYOU)
        purchasePlanEvent.value = PremiumTrigger.SEE_WHO_LIKED_YOU.id
    }

    /**
     * Carries the paywall placement to the home screen, which opens the premium screen with it.
     */
    val purchasePlanEvent = SingleLiveEvent<String>()

    /**
     * From the home screen: [from] names the placement (else [source]); the sources are logged
     * with the click.
     */
    fun openPurchasePlanActivity(from: String?, source: String?, source1: String?) {
        // Both sources are logged with the click. The published placement is from, or source when
        // from is null. Example: from null and source "cards" publish "cards".
        logEnumEventWithParams(AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_HOME, mapOf(TrackingEvent.SOURCE.value to source, TrackingEvent.EVENT_SOURCE.value to source1))
        purchasePlanEvent.value = from ?: source
    }

    fun interestsClick(from: String?, source: String?, source1: String?) = openPurchasePlanActivity(from, source, source1)

    /**
     * Sends the new filter to the server and stores it on the user.
     */
    fun updateFilterUser(filter: Filter) {
        viewModelScope.launch(Dispatchers.IO) { UpdateFilterUser(this@HomeViewModel, filter).run() }
    }

    fun setFirstConversation(conversationModel: ConversationModel) {
        firstConversation.value = conversationModel
    }

    /**
     * Forwards to the companion with shouldCheck true and isReplayed null. The comment argument
     * arrives there as isFromInfo.
     */
    fun swipeCard(user: RecommendedUserModel, type: InteractionType, comment: String? = null, section: DiscoverySection? = null) {
        HomeViewModel.swipeCard(this, user, type, comment, section = section)
    }

    /**
     * The don't-let-go offer takes precedence over an active special offer. When neither applies,
     * the result is null.
     */
    fun getOfferType(): String? {
        return when {
            hasDontLetGoOffer() -> PremiumOfferTypes.DONT_LET_GO.offerType
            isSpecialOfferActive() -> getActiveSpecialOffer()!!.offerType
            else -> null
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun launchPurchaseVerification(verifyPaymentModel: PlayStorePurchaseBody, purchase: Purchase?) {
        // The purchase must be non-null. The !! throws inside the launched coroutine otherwise.
        viewModelScope.launch(Dispatchers.IO) { verifySubscription(verifyPaymentModel, purchase!!) }
    }

    /**
     * Same thresholds as getPollfishStatus, but counted with the home survey counter that
     * increaseSurveyCount and resetSurveyCount maintain.
     */
    fun getSurveyStatus(): PollfishSurveyState {
        val surveyLimit = RemoteConfigUtils.getSurveyFrequency().toInt()
        val surveyAttemptCount = PreferenceHelper.getIntPref(duaSharedPrefs, R.string.pref_key_home_text_2, 0)

        return when {
            surveyLimit <= surveyAttemptCount + 1 && isPollfishEligible -> PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW
            surveyLimit <= surveyAttemptCount + 1 -> PollfishSurveyState.POLLFISH_SURVEY_NOT_AVAILABLE
            else -> PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW
        }
    }

    /**
     * The property profileActivitiesLiveData already compiles to a JVM getter with this name, so
     * this function needs another JVM name to avoid a signature clash.
     */
    @JvmName("profileActivitiesLiveDataOf")
    fun getProfileActivitiesLiveData(): LiveData<List<ProfileActivitiesModel>> {
        return profileActivitiesLiveData
    }

    /**
     * Turns a failed purchase verification into UI events. Both progress events are posted as
     * false before branching, and postValue allows the call from the IO coroutine.
     */
    class VerifySubscriptionErrorHandler(
        private val viewModel: HomeViewModel,
        private val body: PlayStorePurchaseBody) {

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
                    viewModel.duaSharedPrefs.setStringPref(R.string.pref_transaction_id, transactionId, false)
                    Logs.broadcaster.setTag("BILLING")
                    Logs.broadcaster.debug(DuaApplication.instance.getString(R.string.subscription_stored_locally_transaction_id))
                }

                else -> throwable.printStackTrace()
            }
        }
    }

    /**
     * Handles each verification result. Loading shows progress. Success logs the purchase to the
     * analytics services, then lowers the matching used count by the purchased amount, refetches
     * that counter when it is cached, and shows a notification. Error does nothing here.
     */
    class PurchaseVerifyCollector(body: PlayStorePurchaseBody, purchase: Purchase, viewModel: HomeViewModel, source: String?) : FlowCollector<ApiResult<VerifiedPaymentResponse>> {

        private val _body: PlayStorePurchaseBody = body
        private val _purchase: Purchase = purchase
        private val _viewModel: HomeViewModel = viewModel
        private val _source: String? = source

        override suspend fun emit(result: ApiResult<VerifiedPaymentResponse>) {
            when(result) {
                is ApiResult.Loading -> {
                    _viewModel.invisibleEvent.postValue(true)
                }
                is ApiResult.Success -> {
                    val verifiedPaymentResponse = result.data
                    // strip the package prefix, e.g. "com.galleren.android.x.y" -> "x_y"
                    val productId = _body.product!!.removePrefix("com.galleren.android".removeSuffix(".") + ".").replace(".", "_")
                    // Null when the product was never cached, which makes the price and currency
                    // below null.
                    val cardModel = _viewModel.cardCache[_body.product]
                    //push events to appsflyer
                    AppsFlyerTracker.logInAppPurchase(_purchase, cardModel)
                    //publish event to clevertap
                    val premiumType = ClevertapEvents.resolvePremiumType(_viewModel.userRepository.userLiveData.value)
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
                    AppsFlyerTracker.logEvent(AppsFlyerEvent.IS_IN_APP_BOUGHT, mapOf(EventProperty.PRICE.eventsProperty to (cardModel?.price ?: "")))

                    // The verified type is compared with each payment type in order. An unknown
                    // type runs no branch, but Purchasely.synchronize still runs.
                    when {
                        verifiedPaymentResponse.verified.type == PaymentType.IMPRESSIONS.type -> {
                            val user = _viewModel.currentUser.value
                            _viewModel.messageEvent.postValue(_body.token)
                            // The swipeUsed setter writes interactionCount. Example: 50 used with
                            // 20 bought leaves 30, so hasInteractionQuota is true again with a
                            // limit of 50. There is no floor, so 10 used with 20 bought gives -10.
                            _viewModel.swipeUsed -= verifiedPaymentResponse.verified.count
                            if (user != null) {
                                // The server refetch runs only when counterEntities already holds
                                // a row for this counter.
                                val config = _viewModel.counterEntities?.firstOrNull { counterEntity -> counterEntity.configurationName == user.counterConfigurationNames.interactionCounterCN }
                                if (config != null) _viewModel.fetchUserCounters(user, config.configurationName)
                            }
                            if (_viewModel.currentUser.value?.premiumType != null) {
                                logEnumEvent(AnalyticsEvent.PURCHASED_IMPRESSIONS_ON_PREMIUM)
                            }
                            AppsFlyerTracker.logEvent(AppsFlyerEvent.IS_IN_APP_BOUGHT, mapOf(EventProperty.PRICE.eventsProperty to (cardModel?.price ?: "")))
                            NotificationHelper.NotificationHelperUtils
                                    .getInstance(DuaApplication.instance.applicationContext)
                                    .showGeneralNotificationWithIcon(DuaApplication.instance.applicationContext, "${DuaApplication.instance.getString(R.string.app_name)} \uD83C\uDF89", DuaApplication.instance.getString(R.string.you_ve_successfully_purchased_impressions_x, verifiedPaymentResponse.verified.count.toString()), R.drawable.eye_off_receipt)
                            logEnumEvent(AnalyticsEvent.PURCHASED_IMPRESSIONS_NOTIFICATION)
                        }

                        verifiedPaymentResponse.verified.type == PaymentType.FLYING.type -> {
                            val user = _viewModel.currentUser.value
                            _viewModel.messageEvent.postValue(_body.token)
                            // Flight purchases lower superLikeUsed and refetch the fly counter.
                            _viewModel.superLikeUsed -= verifiedPaymentResponse.verified.count
                            if (user != null) {
                                val config = _viewModel.counterEntities?.firstOrNull { counterEntity -> counterEntity.configurationName == user.counterConfigurationNames.flyCounterCN }
                                if (config != null) _viewModel.fetchUserCounters(user, config.configurationName)
                            }
                            NotificationHelper.NotificationHelperUtils
                                    .getInstance(DuaApplication.instance.applicationContext)
                                    .showGeneralNotificationWithIcon(DuaApplication.instance.applicationContext, "${DuaApplication.instance.getString(R.string.app_name)} \uD83C\uDF89", DuaApplication.instance.getString(R.string.you_ve_successfully_purchased_flights_x, verifiedPaymentResponse.verified.count.toString()), com.galleren.android.R.drawable.ic_flight_black_24dp)
                            logEnumEvent(AnalyticsEvent.PURCHASED_FLIGHTS_NOTIFICATION)
                        }

                        verifiedPaymentResponse.verified.type == PaymentType.UNDO.type -> {
                            val user = _viewModel.currentUser.value
                            _viewModel.messageEvent.postValue(_body.token)
                            // Undo purchases lower likedYouUsed and refetch the undo counter.
                            _viewModel.likedYouUsed -= verifiedPaymentResponse.verified.count
                            if (user != null) {
                                val config = _viewModel.counterEntities?.firstOrNull { counterEntity -> counterEntity.configurationName == user.counterConfigurationNames.undoCounterCN }
                                if (config != null) _viewModel.fetchUserCounters(user, config.configurationName)
                            }
                            NotificationHelper.NotificationHelperUtils
                                    .getInstance(DuaApplication.instance.applicationContext)
                                    .showGeneralNotificationWithIcon(DuaApplication.instance.applicationContext, "${DuaApplication.instance.getString(R.string.app_name)} \uD83C\uDF89", DuaApplication.instance.getString(R.string.you_ve_successfully_purchased_undo_x, verifiedPaymentResponse.verified.count.toString()), R.drawable.undo_receipt)
                            logEnumEvent(AnalyticsEvent.PURCHASED_UNDO_NOTIFICATION)
                        }

                        verifiedPaymentResponse.verified.type == PaymentType.INSTACHATS.type -> {
                            val user = _viewModel.currentUser.value
                            _viewModel.messageEvent.postValue(_body.token)
                            // The chatUsed setter writes chatCount, which hasChatQuota reads.
                            _viewModel.chatUsed -= verifiedPaymentResponse.verified.count
                            if (user != null) {
                                val config = _viewModel.counterEntities?.firstOrNull { counterEntity -> counterEntity.configurationName == user.counterConfigurationNames.instachatCounterCN }
                                if (config != null) _viewModel.fetchUserCounters(user, config.configurationName)
                            }
                            if (_viewModel.currentUser.value?.premiumType != null) {
                                logEnumEvent(AnalyticsEvent.PURCHASED_INSTACHATS_ON_PREMIUM)
                                //publish event to clevertap
                                ClevertapEvents.pushEvent(ClevertapEventEnum.IN_APP_PURCHASED, mapOf(
                                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                                    ClevertapEventPropertyEnum.IN_APP_PRODUCT.propertyName to _body.packageType,
                                    ClevertapEventPropertyEnum.PRODUCT_ID.propertyName to cardModel?.productId,
                                    ClevertapEventPropertyEnum.PRICE_VALUE.propertyName to cardModel?.price,
                                    ClevertapEventPropertyEnum.PRICE_CURRENCY.propertyName to cardModel?.currency))
                                AppsFlyerTracker.logEvent(AppsFlyerEvent.IS_IN_APP_BOUGHT, mapOf(EventProperty.PRICE.eventsProperty to (cardModel?.price ?: "")))
                            }
                            NotificationHelper.NotificationHelperUtils
                                    .getInstance(DuaApplication.instance.applicationContext)
                                    .showGeneralNotificationWithIcon(DuaApplication.instance.applicationContext, "${DuaApplication.instance.getString(R.string.app_name)} \uD83C\uDF89", DuaApplication.instance.getString(R.string.you_ve_successfully_purchased_instachats_x, verifiedPaymentResponse.verified.count.toString()), R.drawable.ic_comment_black_24dp)
                            logEnumEvent(AnalyticsEvent.PURCHASED_INSTACHATS_NOTIFICATION)
                            // onInstachatsPurchased calls setValue, so it needs the main thread.
                            withContext(Dispatchers.Main) {
                                _viewModel.onInstachatsPurchased()
                            }
                        }

                        verifiedPaymentResponse.verified.type == PaymentType.BOOST.type -> {
                            val user = _viewModel.currentUser.value
                            _viewModel.messageEvent.postValue(_body.token)
                            // The rewindUsed setter writes spotlightCount, so hasBoostAccess can
                            // turn true again.
                            _viewModel.rewindUsed -= verifiedPaymentResponse.verified.count
                            if (user != null) {
                                val config = _viewModel.counterEntities?.firstOrNull { counterEntity -> counterEntity.configurationName == user.counterConfigurationNames.boostCounterCN }
                                if (config != null) _viewModel.fetchUserCounters(user, config.configurationName)
                            }
                            // onBoostPurchased calls setValue, so it needs the main thread.
                            withContext(Dispatchers.Main) {
                                _viewModel.onBoostPurchased()
                            }
                            if (_viewModel.currentUser.value?.premiumType != null) {
                                AnalyticsLogger.logEvent(productId, 1L, AnalyticsEvent.PURCHASED_BOOST_ON_PREMIUM)
                            }
                            NotificationHelper.NotificationHelperUtils
                                    .getInstance(DuaApplication.instance.applicationContext)
                                    .showGeneralNotificationWithIcon(DuaApplication.instance.applicationContext, "${DuaApplication.instance.getString(R.string.app_name)} \uD83C\uDF89", DuaApplication.instance.getString(R.string.you_ve_successfully_purchased_boost_x, verifiedPaymentResponse.verified.count.toString()), R.drawable.boost_receipt)
                        }
                    }
                    // Runs after every verified purchase, whatever its type.
                    Purchasely.synchronize()
                }

                is ApiResult.Error -> { }
            }
        }
    }

    companion object {

        @JvmStatic
        var sharedFlag = false

        /**
         * The remote config JSON is tried first. An empty value or a parse failure gives null, and
         * the offer stored in the shared preferences is used instead.
         */
        @JvmStatic
        fun getActiveSpecialOffer(): SpecialOfferDataModel? {
            val application = DuaApplication.getInstance()
            val remoteOffer = try {
                val specialOfferJson = FirebaseRemoteConfig.getInstance().getString("special_offer")
                GsonBuilder().create().fromJson(specialOfferJson, SpecialOfferDataModel::class.java)
            } catch (e: Exception) {
                null
            }
            val storedOffer = application.duaSharedPrefs.getSpecialOfferData()
            return remoteOffer ?: storedOffer
        }

        @JvmStatic
        fun isSpecialOfferActive(): Boolean {
            // The window is strict at both ends. Example: with start 1000 and end 2000, a current
            // time of 1500 gives true, while 1000 or 2000 gives false. No offer gives false.
            return getActiveSpecialOffer()?.let { specialOffer ->
                System.currentTimeMillis() > specialOffer.startTime && System.currentTimeMillis() < specialOffer.endTime
            } ?: false
        }

        @JvmStatic
        fun swipeCard(
            homeViewModel: HomeViewModel,
            recommendedUserModel: RecommendedUserModel,
            interactionType: InteractionType,
            isFromInfo: String? = null,
            shouldCheck: Boolean = true,
            isReplayed: SwipeReplay? = null,
            section: DiscoverySection? = null
        ) {
            Logger.tag("CARDSTAG")
            Logger.info("swipe card ${recommendedUserModel.cognitoUserId} : ${interactionType.name}")
            Logger.tag("UNDOCARD")
            Logger.debug("swipe card ${recommendedUserModel.cognitoUserId} : ${interactionType.name} $isReplayed")
            val pendingJob = homeViewModel.pendingInteractionJob
            // While an earlier interaction job is still running, this swipe is deferred until that
            // job completes, so swipes reach the server in order. The deferred call passes only
            // the first four arguments and section, so shouldCheck is back to true and isReplayed is null when
            // it runs. The completion handler runs on whatever thread finishes the job.
            if (pendingJob != null && !pendingJob.isCompleted) {
                // run this swipe once the pending interaction has finished
                homeViewModel.pendingInteractionJob?.invokeOnCompletion {
                    swipeCard(homeViewModel, recommendedUserModel, interactionType, isFromInfo, section = section)
                }
            } else if (shouldCheck) {
                // The new job replaces interactionJob without cancelling the previous job, and
                // undoJob now reads this one.
                homeViewModel.interactionJob = homeViewModel.viewModelScope.launch(Dispatchers.IO) { swipeCardCoroutine(recommendedUserModel, interactionType, homeViewModel, isFromInfo, section) }
            }
            Logger.tag("CARDSTAG")
            Logger.debug("InteractionJob : ${homeViewModel.interactionJob?.isCompleted}")
        }

        /**
         * Example: items with ids 1 and 2, and activityId 2 with isSelected false, give the same
         * item 1 and a copy of item 2 with isSelected true. An id that matches nothing returns the
         * same items in a new list.
         */
        @JvmStatic
        fun copyProfileActivities(activityId: Int, profileActivitiesList: List<ProfileActivitiesModel>?): ArrayList<ProfileActivitiesModel>? {
            // Check if the profileActivitiesList is null and return null in that case
            if (profileActivitiesList == null) return null

            // Use the map function on the profileActivitiesList to iterate through each ProfileActivitiesModel in the list
            return profileActivitiesList.map { profileActivity ->
                // For each ProfileActivitiesModel, check if its id matches the provided activityId
                if (profileActivity.id == activityId) {
                    // If the id matches, create a copy of the ProfileActivitiesModel with the isSelected flag toggled
                    profileActivity.copy(isSelected = !profileActivity.isSelected)
                } else {
                    // If the id does not match, return the original ProfileActivitiesModel unchanged
                    profileActivity
                }
            } as ArrayList<ProfileActivitiesModel>// Ensure the returned type is ArrayList<ProfileActivitiesModel>

        }
    }
}
