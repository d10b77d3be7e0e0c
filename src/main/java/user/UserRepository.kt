/*
 * Gathers the user's server calls, purchase checks and local store writes behind one object. Most
 * methods wrap a helper from app.user.coroutines in a cold Flow or a liveData block and pass it
 * this repository, so the helpers reach the services, DAOs, prefs, dispatcher and scope through
 * its public fields. Nothing is sent until the Flow is collected or the LiveData gets an active
 * observer, except updateProfileCompletionInClevertap, which starts at once. observeUserProfile
 * and updateUserProfile call the user service inline and turn HTTP failures into ApiOutcome
 * errors. Local store writes are launched in externalScope and joined, so the caller waits for
 * them.
 */
package user

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import analytics.ClevertapEvents
import com.galleren.android.api.DownloadDataService
import com.galleren.android.api.DuaAuthService
import com.galleren.android.api.PurchasesService
import com.galleren.android.api.RecommendationUserService
import com.galleren.android.api.UserService
import com.galleren.android.base.models.AccountModel
import com.galleren.android.base.models.DownloadResponse
import com.galleren.android.base.models.DuaErrorBody
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import com.galleren.android.exceptions.ServerErrorException
import com.galleren.android.exceptions.UserDeletedExistException
import com.galleren.android.exceptions.UserNotExistException
import com.galleren.android.profile_new.models.UpdateUserResponse
import com.google.gson.Gson
import app.chat.store.AccountDao
import app.chat.store.TagTypeDao
import app.chat.store.UserDao
import app.profile.support.ProfileErrorCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import prefs.DuaSharedPrefs
import api.response.ApiOutcome
import api.response.ApiResult
import app.user.coroutines.DuaAccount
import app.user.coroutines.AddEmailAddressContinuation
import app.user.coroutines.AdjustProfileInfoFlow
import app.user.coroutines.AdjustProfileInfoJob
import app.user.coroutines.BoostProfileCollector
import app.user.coroutines.ConnectInstagramJob
import app.user.coroutines.DeactivateUserFlow
import app.user.coroutines.DownloadMyDataCollector
import app.user.coroutines.HideProfileFlow
import app.user.coroutines.LoginWithFacebookSource
import app.user.coroutines.LoginWithGoogleSource
import app.user.coroutines.MakeUserPremiumCollector
import app.user.coroutines.MarkReasonsAsResolvedJob
import app.user.coroutines.PostUserDataJob
import app.user.coroutines.ReconnectInstagramFlow
import app.user.coroutines.ReferralLambda
import app.user.coroutines.VerifyConsumableLambda
import app.user.coroutines.VerifyPhoneCodeContinuation
import app.user.coroutines.VerifyPhoneCodeSpottedContinuation
import app.user.coroutines.addPhoneNumber
import app.user.coroutines.fetchCurrentUser
import app.user.coroutines.getUserAccountInfoJob
import app.user.coroutines.getUserInstagramMediaJob
import app.user.coroutines.getUserProfileFlow
import app.user.coroutines.ghostMode
import app.user.coroutines.verifyEmailCodeJob
import app.user.coroutines.verifyEmailCodeSpottedJob
import app.user.coroutines.verifySubscription
import androidx.lifecycle.LiveDataScope
import app.data.models.PlayStorePurchaseBody
import app.data.models.VerifiedPaymentResponse
import com.galleren.android.disabled.models.MarkReasonsAsResolvedRequestModel
import com.galleren.android.disabled.models.MarkReasonsAsResolvedResponseModel
import com.galleren.android.firebase.model.NewLocalSubscriptionModel
import com.galleren.android.home.models.BoostResponseModel
import com.galleren.android.home.models.ReferralResponse
import com.galleren.android.login.models.AuthModel
import e7.AddEmailRequest
import e7.AddPhoneNumberRequest
import e7.VerifyEmailRequest
import j7.VerifyEmailSpottedRequest

/**
 * Every dependency is a public val so the helper functions and classes given this repository can
 * use the DAOs, services, dispatcher and scope directly.
 */
class UserRepository(
    val userDao: UserDao,
    val tagDao: TagTypeDao,
    val accountDao: AccountDao,
    val duaSharedPrefs: DuaSharedPrefs,
    val duaAccount: DuaAccount,
    val userService: UserService,
    val authService: DuaAuthService,
    val purchasesService: PurchasesService,
    val downloadDataService: DownloadDataService,
    val recommendationUserService: RecommendationUserService,
    val ioDispatcher: CoroutineDispatcher,
    val externalScope: CoroutineScope
) {

    /**
     * Taken once when the repository is built, so all observers share this one LiveData from the
     * DAO.
     */
    val userLiveData: LiveData<UserModel> = userDao.getUserLive()

    /**
     * Throws NullPointerException when errorBody is null and a Gson parse exception on malformed
     * JSON; string() reads the body, so it can be read only once per response.
     */
    fun parseErrorBody(errorBody: ResponseBody?): DuaErrorBody {
        val gson = Gson()
        return gson.fromJson(errorBody!!.string(), DuaErrorBody::class.java)
    }

    /**
     * The collector of the returned Flow is handed to AdjustProfileInfoFlow, so the request runs
     * again on each collection.
     */
    fun adjustProfileInfo(
        mapToReset: Map<String, Any>,
        updateUserModel: UserModel
    ): Flow<ApiOutcome<Boolean>> = flow {
        AdjustProfileInfoFlow(this@UserRepository, mapToReset, updateUserModel).invoke(this)
    }

    /**
     * Unlike the Flow overload, this returns nothing itself: it runs the job in the caller's
     * coroutine, with the optional callback and the cached user passed through.
     */
    suspend fun adjustProfileInfo(
        requestParam: Map<String, Any>,
        userParams: Map<String, Any>?,
        completeCallback: ((Boolean) -> Unit)?,
        cachedUser: UserModel
    ) {
        AdjustProfileInfoJob(this, requestParam, userParams, completeCallback, cachedUser).run()
    }

    /**
     * Reads the DAO on the calling thread with no dispatcher switch.
     */
    fun getCurrentUser(): UserModel? {
        return userDao.getUser()
    }

    /**
     * Emits Loading first, then exactly one Success or Error.
     */
    fun observeUserProfile(): LiveData<ApiOutcome<UserModel>> = liveData(Dispatchers.IO){
        emit(ApiOutcome.Loading)

        try {
            val body = userService.getUserProfile()
            if (body.isSuccessful) {
                val profile = body.body()!!
                // The profile is written to the local store before it is emitted.
                userDao.insert(profile)
                emit(ApiOutcome.Success(profile))
            } else {
                // The error body is read once and parsed under runCatching, so an empty or
                // malformed body yields null instead of throwing, and only the status-code checks
                // below can still match.
                val error = body.errorBody()?.string()
                val gson = Gson()
                val errorBody = runCatching { gson.fromJson(error, DuaErrorBody::class.java) }.getOrNull()
                // Branches are tried in order: a 404 whose type is PROFILE_NOT_EXIST gives
                // UserNotExistException, but a 404 with any other or unparseable type falls to the
                // generic error; a 503 with an unparseable body gives ServerErrorException.
                when {
                    body.code() == 404 && errorBody?.type == ProfileErrorCode.PROFILE_NOT_EXIST.value -> {
                        emit(ApiOutcome.Error(UserNotExistException()))
                    }
                    body.code() == 403 && errorBody?.type == ProfileErrorCode.USER_ACCOUNT_MISSING.value -> {
                        emit(ApiOutcome.Error(UserDeletedExistException()))
                    }
                    body.code() >= 500 -> {
                        emit(ApiOutcome.Error(ServerErrorException()))
                    }
                    else -> emit(ApiOutcome.Error(Exception("Error")))
                }
            }
        } catch (e: Exception) {
            // Any exception from the call, the body read or the insert is emitted as an Error
            // rather than thrown to the observer.
            e.printStackTrace()
            emit(ApiOutcome.Error(e))
        }
    }

    fun watchUser(
        body: Map<String, Map<String, Boolean>>,
        enable: Boolean
    ): Flow<ApiResult<Boolean>> {
        // flow {} is cold, so the ghost mode request is sent again on every collection, not
        // when watchUser is called.
        return flow {
            ghostMode(this@UserRepository, userService, body, enable)
        }
    }

    /**
     * launch uses externalScope's own context. join keeps the caller suspended until the write
     * ends; if the caller is cancelled, the join stops waiting while the write goes on in
     * externalScope.
     */
    suspend fun updateAccount(account: AccountModel) {
        withContext(ioDispatcher) {
            externalScope.launch {
                accountDao.updateAccount(account)
            }.join()
        }
    }

    // Pushes the profile completion percentage to CleverTap; errors are only logged.
    fun updateProfileCompletionInClevertap() {
        // Returns at once; the fetch runs in externalScope on ioDispatcher and is collected a
        // single time.
        externalScope
            .launch(ioDispatcher) {
                flow<ApiResult<UserModel>> {
                    fetchCurrentUser(this)
                }.catch {
                    it.printStackTrace()
                }.collect {
                    // Results other than Success are ignored.
                    if (it is ApiResult.Success) {
                        ClevertapEvents.updateUserProperties(mapOf(ClevertapUserPropertyEnum.PROFILE_COMPLETION_PERCENTAGE.value to (it.data.profilePercentage)))
                    }
                }
            }

    }

    /**
     * Unlike observeUserProfile, the response is not stored locally, and every non-successful
     * status becomes the same generic Exception.
     */
    fun updateUserProfile(updates: Map<String, Any>): LiveData<ApiOutcome<UpdateUserResponse>> = liveData(Dispatchers.IO){
        emit(ApiOutcome.Loading)
        try {
            val body = userService.updateUserProfile(updates)
            if (body.isSuccessful) {
                val profile = body.body()!!
                emit(ApiOutcome.Success(profile))
            } else {
                emit(ApiOutcome.Error(Exception("Error")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(ApiOutcome.Error(e))
        }
    }

    /**
     * Same launch-and-join pattern as updateAccount, here inserting the user.
     */
    suspend fun saveUser(user: UserModel) {
        withContext(ioDispatcher) {
            externalScope.launch {
                userDao.insert(user)
            }.join()
        }
    }

    /**
     * Same launch-and-join pattern, here updating the stored row instead of inserting it.
     */
    suspend fun updateUserInDb(user: UserModel) {
        withContext(ioDispatcher) {
            externalScope.launch {
                userDao.update(user)
            }.join()
        }
    }

    fun getUserProfile(requirePremium: Boolean): Flow<ApiOutcome<UserModel>> = flow {
        // requirePremium is passed through to the helper unchanged.
        getUserProfileFlow(this, requirePremium)
    }

    fun getUserAccountInfo(): Flow<AccountModel> = flow {
        getUserAccountInfoJob(this@UserRepository)
    }

    fun verifySubscription(request: PlayStorePurchaseBody): Flow<ApiResult<VerifiedPaymentResponse>> = flow {
        // The two-argument call resolves to the imported verifySubscription, not this one-argument
        // member, so it does not recurse.
        verifySubscription(this, request)
    }

    fun verifyConsumable(request: PlayStorePurchaseBody): Flow<ApiResult<*>> = flow {
        VerifyConsumableLambda(this@UserRepository, request)(this)
    }

    fun getReferral(): Flow<ReferralResponse> = flow {
        ReferralLambda(this@UserRepository)(this)
    }

    fun collectBoost(): Flow<ApiResult<BoostResponseModel>> = flow {
        BoostProfileCollector(this@UserRepository)().invoke(this)
    }

    suspend fun saveLocalSubscription(model: NewLocalSubscriptionModel) {
        // MakeUserPremiumCollector(this, model)() is evaluated on the caller's thread before the
        // switch; only the block it returns runs on ioDispatcher.
        withContext(ioDispatcher, MakeUserPremiumCollector(this, model)())
    }

    // Loads the profile from the server into the local store again; failures are only printed.
    suspend fun refreshUser() {
        // requirePremium is false here, and each emitted value is discarded.
        getUserProfile(false).catch { it.printStackTrace() }.collect {}
    }

    fun updateProfileVisibility(profileParams: Map<String, Any>, hide: Boolean): LiveData<ApiOutcome<Boolean>> =
        liveData(Dispatchers.IO) { HideProfileFlow(this@UserRepository, profileParams, hide)(this) }

    fun deactivateUser(): LiveData<ApiOutcome<Any>> = liveData(Dispatchers.IO) {
        DeactivateUserFlow(this@UserRepository)
    }

    fun connectInstagram(accessToken: String): Flow<ApiResult<ResponseBody>> = flow {
        // The Flow's collector is passed to run, so results reach whoever collects the returned
        // Flow.
        ConnectInstagramJob(this@UserRepository, accessToken).run(this)
    }

    fun reconnectInstagram(token: String): Flow<ApiResult<Any>> = flow {
        ReconnectInstagramFlow(this@UserRepository, token)
    }

    fun getInstagramMedia(instagramUserId: String, user: UserModel?): Flow<ApiResult<Any>> = flow {
        getUserInstagramMediaJob(this@UserRepository, instagramUserId, user)
    }

    fun markReasonsAsResolved(model: MarkReasonsAsResolvedRequestModel): Flow<ApiResult<MarkReasonsAsResolvedResponseModel>> = flow {
        MarkReasonsAsResolvedJob(this@UserRepository, model).run(this)
    }

    fun downloadMyData(): Flow<ApiResult<DownloadResponse>> = flow {
        // The Flow's collector is handed to DownloadMyDataCollector; collecting the returned Flow
        // again starts the download request again.
        DownloadMyDataCollector(this@UserRepository).collect(this)
    }

    fun postUserData(): Flow<ApiResult<ResponseBody>> = flow {
        PostUserDataJob(this@UserRepository).run(this)
    }

    fun loginWithGoogleSource(model: AuthModel): LiveData<ApiOutcome<Any>> = liveData(Dispatchers.IO) {
        // The factory call returns an invocable object, which is then run with the liveData scope.
        LoginWithGoogleSource(this@UserRepository, model)().invoke(this)
    }

    /**
     * The caller supplies the LiveDataScope, so results go into a LiveData built elsewhere rather
     * than one created here.
     */
    suspend fun loginWithFacebook(scope: LiveDataScope<ApiOutcome<Any>>, model: AuthModel) {
        LoginWithFacebookSource(this, model)().invoke(scope)
    }

    fun addEmailAddress(input: AddEmailRequest): Flow<ApiResult<Any?>> = flow {
        // Each collection builds a new continuation with the same request and runs it against this
        // Flow's collector.
        AddEmailAddressContinuation(this@UserRepository, input)(this)
    }

    fun addPhoneNumber(phoneRequest: AddPhoneNumberRequest): Flow<ApiResult<Any>> = flow {
        // As with verifySubscription, the two arguments select the imported addPhoneNumber, not
        // this member.
        addPhoneNumber(this, phoneRequest)
    }

    fun verifyEmail(payload: VerifyEmailRequest): Flow<ApiResult<Any>> = flow {
        verifyEmailCodeJob(this@UserRepository, payload)
    }

    fun verifyEmailSpotted(payload: VerifyEmailSpottedRequest): Flow<ApiResult<Any>> = flow {
        verifyEmailCodeSpottedJob(this@UserRepository, payload)
    }

    fun verifyPhoneCode(input: VerifyEmailRequest): Flow<ApiResult<Any?>> = flow {
        // Takes the same VerifyEmailRequest type as verifyEmail; the Spotted variant below takes
        // VerifyEmailSpottedRequest.
        VerifyPhoneCodeContinuation(this@UserRepository, input)(this)
    }

    fun verifyPhoneCodeSpotted(input: VerifyEmailSpottedRequest): Flow<ApiResult<Any?>> = flow {
        VerifyPhoneCodeSpottedContinuation(this@UserRepository, input)(this)
    }

}
