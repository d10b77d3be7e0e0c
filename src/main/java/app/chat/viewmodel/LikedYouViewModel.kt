/*
 * Keeps the state behind a list of users who liked the current user. It loads likes from
 * LikedYouRepository into likedUsersLiveData and sets stateLiveData, starting at LOADING. It sends
 * like and dislike interactions to UserService, counts interactions against a 100 threshold and
 * decides whether a rewarded-ad offer shows. likedUsersLiveData is shared state: removals replace
 * it, and updateEmptyState and updateShowRewardedAd both read it. duaAccount must be assigned
 * before a load can fail with UserDeletedExistException.
 */
package app.chat.viewmodel

import android.content.Context
import com.galleren.android.home.HomeActivity
import rewards.RewardAdType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.data.models.MatchesResponse
import app.livedata.SingleLiveEvent
import app.chat.likes.LikedYouRepository
import app.counters.usecases.CounterResetUseCase
import app.counters.usecases.CounterSaveUseCase
import app.log.Logs
import analytics2.AnalyticsEvent
import analytics2.logEnumEventWithParams
import app.user.coroutines.DuaAccount
import user.UserRepository
import api.response.ApiOutcome
import api.response.ApiResult
import api.response.InteractionErrorBody
import api.response.LimitReachedType
import com.galleren.android.ads.likedyou.data.models.LikedYouRewardedAdConfig
import com.galleren.android.api.UserService
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.counters.data.models.CounterEntity
import com.galleren.android.exceptions.LimitReachedException
import com.galleren.android.exceptions.NoConnectivityException
import com.galleren.android.exceptions.UserDeletedExistException
import com.galleren.android.exceptions.UserDisabledException
import com.galleren.android.home.models.InteractionBody
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel
import app.social.SendMessageRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import notification2.NotificationStrings
import retrofit2.Response

class LikedYouViewModel(
    val userRepo: UserRepository,
    val likedYouRepository: LikedYouRepository,
    val userService: UserService,
    val duaSharedPrefs: NotificationStrings,
    val getUserCountersByConfNamesUseCase: CounterResetUseCase,
    val updateUserCounterUseCase: CounterSaveUseCase
) : ViewModel() {

    /**
     * Shadow-banning outranks an empty list in updateEmptyState. LOADING is set only in init, and
     * ERROR comes only from a failed load.
     */
    enum class UiState {
        EMPTY, NOT_EMPTY, USER_SHADOW_BANNED, LOADING, ERROR
    }

    /**
     * Read only in the deleted-user branch of initData, where reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var duaAccount: DuaAccount

    var pendingUserId: String? = null

    var isPendingRefresh: Boolean = false

    val userLiveData: LiveData<UserModel> = userRepo.userLiveData
    /**
     * Starts as an empty list rather than null. removeUserWhenInteract assigns a new list so that
     * observers are notified.
     */
    val likedUsersLiveData: MutableLiveData<List<UserLikesModel>> = MutableLiveData(mutableListOf())
    val userInteractionEvents = SingleLiveEvent<UserLikesModel>()
    val stateLiveData = MutableLiveData<UiState>()
    val interactionInProgress = MutableLiveData<Boolean>()
    val refreshEvents = SingleLiveEvent<Void>()
    /**
     * Running sum of the deltas passed to updateInteractionCount; reaching exactly 100 triggers
     * the counter save.
     */
    var interactionCount: Int = 0
    /**
     * Filled asynchronously by getCounterInfo. While it is still null, the save at 100
     * interactions is skipped.
     */
    var counterEntity: CounterEntity? = null
    var pageIndex: Int = 0
    var pageSize: Int = 0
    /**
     * Once true, reaching 100 again launches no further counter save.
     */
    var limitReached = false
    var showRewardedAd: Boolean = false
    var lastUpdateTime: Long = 0
    val openPremiumEvent = SingleLiveEvent<Void>()
    val rewardedAdStateChanged = SingleLiveEvent<Void>()

    init {
        // Set before loading starts, so the screen shows LOADING until the first result or error
        // arrives.
        stateLiveData.value = UiState.LOADING
        initData()
        val currentUser = DuaAccount.currentUser
        if (currentUser != null) {
            // Without a current user, no counter is fetched and counterEntity stays null.
            getCounterInfo(currentUser.counterConfigurationNames.unblurCounterCN)
        }
    }

    fun getCounterInfo(specificCounterName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission overwrites counterEntity with its first counter, or with null when the
            // list is empty.
            getUserCountersByConfNamesUseCase(listOf(specificCounterName))
                .collect { counters ->
                    counterEntity = counters.firstOrNull()
                }
        }
    }

    fun initData(silent: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            // The flow runs on IO, and silent is passed through to the repository unchanged.
            likedYouRepository.getLikes(true, silent, null)
                .catch { throwable ->
                    withContext(Dispatchers.Main) {
                        // Disabled-user and unknown errors switch the state to ERROR.
                        when (throwable) {
                            is NoConnectivityException -> {
                                // A connectivity failure also ends in ERROR.
                                stateLiveData.value = UiState.ERROR
                            }

                            is UserDeletedExistException -> {
                                // A deleted user has local data wiped through duaAccount, and
                                // stateLiveData is left as it was, for example still LOADING.
                                duaAccount.deleteAllData()
                            }

                            is UserDisabledException -> {
                                stateLiveData.value = UiState.ERROR
                            }

                            else -> {
                                stateLiveData.value = UiState.ERROR
                            }
                        }
                    }
                }
                .collect {
                    withContext(Dispatchers.Main) {
                        // Each emitted result is handled on Main by LikedYouInitData, which is
                        // invoked with the collecting coroutine scope.
                        LikedYouInitData(it, this@LikedYouViewModel, silent)(this)
                    }
                }
        }
    }

    /**
     * refresh is passed as silent to initData.
     */
    fun fetchLikes(refresh: Boolean) = initData(refresh)

    fun setUserAsSeen(userId: String) {
        viewModelScope.launch(Dispatchers.IO) { SeenUserLikeLambda(this@LikedYouViewModel, userId).run() }
    }

    /**
     * Marks the opened like as seen in the list and in the store; setUserAsSeen tells the server.
     */
    fun setLikeInteractionAsSeen(userId: Int?) {
        // Does nothing when the list is null or no like has that user id.
        val like = likedUsersLiveData.value?.firstOrNull { it.user.userId == userId } ?: return
        // The like is changed in place, which does not by itself notify likedUsersLiveData
        // observers. The same object is then written to the DAO.
        like.seen = 1
        viewModelScope.launch(Dispatchers.IO) { likedYouRepository.likesDao.insert(like) }
    }

    /**
     * The header's pricing button opens the premium screen on its unblur page.
     */
    fun showDiamondPricing() = openPremiumEvent.setValue(null)

    /**
     * The header's watch-ad button shows the liked-you rewarded ad of the hosting HomeActivity
     * once it is loaded.
     */
    fun showFullScreenAd(context: Context) {
        // Any context that is not a HomeActivity returns without effect.
        val activity = context as? HomeActivity ?: return
        // When the ad is not ready, nothing happens. Otherwise interactionType is set before
        // showAd is called.
        if (activity.rewardedAd.isReady) {
            activity.homeViewModel.interactionType = RewardAdType.UN_BLUR_LIKED_YOU
            activity.rewardedAd.showAd(null, RewardAdType.UN_BLUR_LIKED_YOU.customData)
        }
    }

    fun removeLikeByUserId(id: String) {
        viewModelScope.launch(Dispatchers.IO) { removeUserById(id) }
    }

    fun handleReportSuccess(reportBody: SendMessageRequest, user: RecommendedUserModel) {
        // RemoveReportedLikeTask runs as the coroutine block on IO, with the reported user and
        // this view model.
        viewModelScope.launch(Dispatchers.IO, block = RemoveReportedLikeTask(user, this))
    }

    fun interactUser(userId: String, interactionType: InteractionType): LiveData<ApiOutcome<MatchesResponse>> {
        // The liveData builder starts when it is observed, and emits Loading before any network
        // call.
        return liveData(Dispatchers.IO) {
            emit(ApiOutcome.Loading)
            try {
                val interactionBody = InteractionBody(interactionType.value, userId)
                val response: Response<MatchesResponse> = userService.interactUser(interactionBody)
                if (response.isSuccessful) {
                    // A successful response with a null body throws here; the catch below turns
                    // that into an Error.
                    emit(ApiOutcome.Success(response.body()!!))
                } else {
                    // A 403 body is parsed into InteractionErrorBody and its type is matched
                    // against LimitReachedType values. For example, a type equal to
                    // SUPER_LIKE.value yields LimitReachedException(SUPER_LIKE). Every other
                    // status code yields a plain Exception("Error").
                    if (response.code() == 403) {
                        val message: String = response.errorBody()!!.string()
                        val errorBody = Gson().fromJson(message, InteractionErrorBody::class.java)
                        Logs.broadcaster.setTag("limitii")
                        Logs.broadcaster.info(errorBody.type.toString())
                        when (errorBody.type) {
                            LimitReachedType.SUPER_LIKE.value -> {
                                emit(ApiOutcome.Error(LimitReachedException(LimitReachedType.SUPER_LIKE)))
                            }

                            LimitReachedType.LIKE_DISLIKE.value -> {
                                emit(ApiOutcome.Error(LimitReachedException(LimitReachedType.LIKE_DISLIKE)))
                            }

                            LimitReachedType.USER_SHADOW_BANNED_RECOMMENDATION_LIMIT_REACHED.value -> {
                                emit(
                                    ApiOutcome.Error(
                                        LimitReachedException(
                                            LimitReachedType.USER_SHADOW_BANNED_RECOMMENDATION_LIMIT_REACHED
                                        )
                                    )
                                )
                            }

                            else -> {
                                emit(ApiOutcome.Error(Exception("Error")))
                            }
                        }
                    } else {
                        emit(ApiOutcome.Error(Exception("Error")))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emit(ApiOutcome.Error(e))
            }
        }
    }

    /**
     * Unblurs a liker's profile; the like's id is the interaction id.
     */
    fun unblurProfile(userLikesModel: UserLikesModel) {
        viewModelScope.launch(Dispatchers.IO) { UnblurProfileLambda(this@LikedYouViewModel, userLikesModel.id).run() }
    }

    fun removeUserWhenInteract(cognitoUserId: String) {
        // The list is copied so that assigning a new instance notifies observers.
        val list: MutableList<UserLikesModel>? =
            likedUsersLiveData.value?.toMutableList()
        if (list != null) {
            // Removes every entry with that cognito id, duplicates included.
            list.removeAll { userLikesModel -> userLikesModel.user.cognitoUserId == cognitoUserId }
            likedUsersLiveData.value = list
        }
        // Launched without a dispatcher, so it starts on viewModelScope's Main dispatcher.
        viewModelScope.launch {
            likedYouRepository.likesDao.deleteByCognitoUserId(cognitoUserId)
        }
        // Lowers interactionCount by one, and the negative delta sets interactionInProgress to
        // false.
        updateInteractionCount(-1)
    }

    fun updateEmptyState(likesList: List<UserLikesModel>?) {
        val profile: UserModel? = userLiveData.value
        // A null user or profile counts as not shadow-banned.
        val shadowBanned: Boolean = profile?.profile?.isShadowBanned == true
        when {
            // postValue lets this be called from any thread.
            shadowBanned -> stateLiveData.postValue(UiState.USER_SHADOW_BANNED)
            likesList.isNullOrEmpty() -> stateLiveData.postValue(UiState.EMPTY)
            else -> stateLiveData.postValue(UiState.NOT_EMPTY)
        }
    }

    /** Tracks a tap on the liked-you ring, with the interactions made so far. */
    fun handleActionTracking(interactionCount: Int) {
        logEnumEventWithParams(AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_LIKEDYOU, mapOf("interaction_count" to interactionCount))
    }

    fun updateInteractionCount(delta: Int) {
        // Only an exact hit on 100 saves the counter. For example, 99 plus 1 saves, while 99 plus
        // 2 skips past it.
        interactionCount += delta
        // Only a positive delta marks an interaction as in progress.
        interactionInProgress.value = delta > 0

        if (interactionCount == 100 && !limitReached) {
            viewModelScope.launch(Dispatchers.IO) {
                limitReached = true
                // The counter is saved only if getCounterInfo has already delivered one.
                counterEntity?.let { updateUserCounterUseCase.save(it) }
            }
        }
    }

    fun updateShowRewardedAd(lastUpdateOnboardingRewardedAd: Boolean, force: Boolean) {
        // A null user, or a null premiumType, counts as not premium.
        val isNotUserPremium = userLiveData.value?.premiumType == null
        val isUserWithEareadRewardedAd =
            userLiveData.value?.userAuxiliaryData?.likedYouRewardedAdsWatchCount ?: 0 > 0
        val likedYouRewardedAdConfig: LikedYouRewardedAdConfig = try {
            val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // If the config string fails to parse, the catch falls back to
            // LikedYouRewardedAdConfig(21, 3).
            val appStatusJsonString: String = remoteConfig.getString("liked_you_rewarded_ads_config")
            val likedYouRewardAdConfig = GsonBuilder().create()
                .fromJson(appStatusJsonString, LikedYouRewardedAdConfig::class.java)
            likedYouRewardAdConfig
        } catch (e: Exception) {
            LikedYouRewardedAdConfig(21, 3)
        }
        val isUserAbleBYAmountLikeyYouCount =
            DuaApplication.getInstance().isPlayBillingEnabled && likedUsersLiveData.value?.size ?: 0 >= likedYouRewardedAdConfig.billingAvailableCount || !DuaApplication.getInstance().isPlayBillingEnabled && likedUsersLiveData.value?.size ?: 0 >= likedYouRewardedAdConfig.noBillingAvailableCount
        val wasShowingRewardedAd = showRewardedAd
        // Branches are checked in order. Premium users and a false onboarding flag give false.
        // Users who earned an ad need at least one like. Otherwise, force applies the like-count
        // threshold, and anything else gives false.
        showRewardedAd = when {
            !isNotUserPremium -> false

            !lastUpdateOnboardingRewardedAd -> false

            isUserWithEareadRewardedAd || force -> {
                if (isUserWithEareadRewardedAd) {
                    // Usuario con segunda oportunidad watcheada X cant de veces.
                    likedUsersLiveData.value?.size ?: 0 >= 1
                } else {
                    // Usuario no tiene visto nada de rewarded ad
                    isUserAbleBYAmountLikeyYouCount
                }
            }

            else -> false
        }
        // The event fires only when the decision changes, so repeated calls with the same outcome
        // stay quiet.
        if (showRewardedAd != wasShowingRewardedAd) {
            rewardedAdStateChanged.setValue(null)
        }
    }
}
