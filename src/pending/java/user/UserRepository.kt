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
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import prefs.DuaSharedPrefs
import api.response.ApiOutcome
import api.response.ApiResult
import settings.ProfileSettings.UpdateOptions
import app.user.coroutines.DuaAccount

class UserRepository(
    private val userDao: UserDao,
    private val tagDao: TagTypeDao,
    private val accountDao: AccountDao,
    private val duaSharedPrefs: DuaSharedPrefs,
    private val duaAccount: DuaAccount,
    private val privateService: UserService,
    private val authService: DuaAuthService,
    private val purchasesService: PurchasesService,
    private val downloadDataService: DownloadDataService,
    private val recommendationUserService: RecommendationUserService,
    private val ioDispatcher: CoroutineDispatcher,
    private val externalScope: CoroutineScope
) {

    val userLiveData: LiveData<UserModel> = userDao.getUserLive()

    fun parseErrorBody(errorBody: ResponseBody?): DuaErrorBody {
        val gson = Gson()
        // Throws if errorBody is null. string() reads and closes the body, so the same
        // ResponseBody cannot be parsed a second time.
        return gson.fromJson(errorBody!!.string(), DuaErrorBody::class.java)
    }

    suspend fun adjustProfileInfo(
        mapToReset: Map<String, Any?>,
        updateUserModel: UserModel,
        disabledEntries: Map<String, Any>? = null,
        updateOptions: UpdateOptions? = null
    ) {
        withContext(ioDispatcher) {
            duaAccount.adjustProfileInfo(mapToReset, disabledEntries, updateOptions, updateUserModel)
        }
    }

    fun getCurrentUser(): UserModel? {
        return userDao.getUser()
    }

    fun observeUserProfile(): LiveData<ApiOutcome<UserModel>> = liveData(Dispatchers.IO){
        // Loading is always the first value each observer run emits.
        emit(ApiOutcome.Loading)

        try {
            val body = privateService.getUserProfile()
            if (body.isSuccessful) {
                val profile = body.body()!!
                // The profile is stored before Success is emitted, so userLiveData observers see
                // the new row too.
                userDao.insert(profile)
                emit(ApiOutcome.Success(profile))
            } else {
                val error = body.errorBody()?.string()
                val gson = Gson()
                val errorBody = gson.fromJson(error, DuaErrorBody::class.java)
                when {
                    // A 404 or 403 counts as a specific error only when the error type also
                    // matches. Any other type falls through to the generic "Error".
                    body.code() == 404 && errorBody.type == ProfileErrorCode.PROFILE_NOT_EXIST.value -> {
                        emit(ApiOutcome.Error(UserNotExistException()))
                    }
                    body.code() == 403 && errorBody.type == ProfileErrorCode.USER_ACCOUNT_MISSING.value -> {
                        emit(ApiOutcome.Error(UserDeletedExistException()))
                    }
                    // Any 5xx maps to ServerErrorException, whatever the body holds.
                    body.code() >= 500 -> {
                        emit(ApiOutcome.Error(ServerErrorException()))
                    }
                    else -> emit(ApiOutcome.Error<UserModel>(Exception("Error")))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(ApiOutcome.Error<UserModel>(e))
        }
    }

    fun watchUser(
        params: Map<String, Any>,
        isPolling: Boolean
    ): Flow<ApiResult<UserModel?>> {
        // flow {} is cold, so observeUserNetworkChanges is called again on every collection, not
        // when watchUser is called.
        return flow {
            emitAll(duaAccount.observeUserNetworkChanges(params, isPolling))
        }
    }

    suspend fun updateAccount(account: AccountModel) {
        withContext(ioDispatcher) {
            // The write runs in externalScope, so cancelling the caller does not cancel it. join()
            // still makes the caller wait until the write finishes.
            externalScope.launch {
                accountDao.updateAccount(account)
            }.join()
        }
    }

    // Pushes the profile completion percentage to CleverTap; errors are only logged.
    fun updateProfilePercentageInClevertap() {
        externalScope
            .launch(ioDispatcher) {
                flow<ApiResult<UserModel>> {
                    emit(duaAccount.getUserProfile())
                }.catch {
                    it.printStackTrace()
                }.collect {
                    // Non-success results are dropped without updating CleverTap.
                    if (it is ApiResult.Success) {
                        ClevertapEvents.updateUserProperties(mapOf(ClevertapUserPropertyEnum.PROFILE_COMPLETION_PERCENTAGE.value to (it.data.getProfilePercentage())))
                    }
                }
            }

    }

    fun updateUserProfile(updates: Map<String, Any>): LiveData<ApiOutcome<UpdateUserResponse>> = liveData(Dispatchers.IO){
        emit(ApiOutcome.Loading)
        try {
            val body = privateService.updateUserProfile(updates)
            // Unlike observeUserProfile, the response is not written to userDao, and the error
            // body is not read.
            if (body.isSuccessful) {
                val profile = body.body()!!
                emit(ApiOutcome.Success(profile))
            } else {
                emit(ApiOutcome.Error<UpdateUserResponse>(Exception("Error")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(ApiOutcome.Error<UpdateUserResponse>(e))
        }
    }

    suspend fun saveUser(user: UserModel) {
        withContext(ioDispatcher) {
            // Same pattern as updateAccount: the insert outlives a cancelled caller, and the
            // caller waits for it.
            externalScope.launch {
                userDao.insert(user)
            }.join()
        }
    }

    suspend fun updateUserInDb(user: UserModel) {
        withContext(ioDispatcher) {
            // Same pattern as updateAccount: the update outlives a cancelled caller, and the
            // caller waits for it.
            externalScope.launch {
                userDao.update(user)
            }.join()
        }
    }

}
