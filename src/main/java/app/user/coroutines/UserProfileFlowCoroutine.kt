/*
 * Fetches the signed-in user's profile, caches it locally and copies some fields into shared
 * preferences before emitting it. Collectors see Loading, then Success. Failed HTTP responses are
 * mapped by status code and error type to specific exceptions. Every exception is printed and
 * rethrown, so the flow fails instead of emitting an error value.
 */
package app.user.coroutines

import api.response.ApiOutcome
import app.profile.support.ProfileErrorCode
import com.galleren.android.R
import com.galleren.android.base.models.DuaErrorBody
import com.galleren.android.base.models.UserModel
import com.galleren.android.exceptions.PremiumSyncException
import com.galleren.android.exceptions.ServerErrorException
import com.galleren.android.exceptions.UserDeletedExistException
import com.galleren.android.exceptions.UserNotExistException
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

internal suspend fun UserRepository.getUserProfileFlow(
    collector: FlowCollector<ApiOutcome<UserModel>>,
    requirePremium: Boolean
) {
    collector.emit(ApiOutcome.Loading)
    try {
        val response = userService.getUserProfile()
        if (response.isSuccessful) {
            val userModel = response.body()!!

            // When premium is required but the profile has no premium type, the exception is
            // thrown before anything is stored, so the cache and prefs keep their old values.
            if (requirePremium && userModel.premiumType == null) {
                throw PremiumSyncException()
            }

            // The database insert and preference writes finish before Success is emitted, so
            // collectors that read local state see the new profile.
            userDao.insert(userModel)

            // The premium flag comes only from whether premiumType is present: any non-null type
            // stores true.
            duaSharedPrefs.setBooleanPref(
                R.string.app_isPremium,
                userModel.premiumType != null,
                false
            )
            duaSharedPrefs.setBooleanPref(
                R.string.app_hasFreeStarterExperience,
                userModel.hasFreeStarterExperience(),
                false
            )

            // When communityInfo is missing, null is written for both the id and the name.
            duaSharedPrefs.setStringPref(R.string.app_user_community_id, userModel.communityInfo?.id, false)
            duaSharedPrefs.setStringPref(R.string.app_user_community_name, userModel.communityInfo?.communityName, false)

            collector.emit(ApiOutcome.Success(userModel))
        } else {
            val errorString = response.errorBody()?.string()
            // Parsing is wrapped in runCatching, so an unreadable error body gives null and falls
            // through to the status-code checks.
            val errorBody = runCatching { Gson().fromJson(errorString, DuaErrorBody::class.java) }.getOrNull()
            if (response.code() == 404 && errorBody?.type == ProfileErrorCode.PROFILE_NOT_EXIST.value) {
                throw UserNotExistException()
            } else if (response.code() == 403 && errorBody?.type == ProfileErrorCode.USER_ACCOUNT_MISSING.value) {
                throw UserDeletedExistException()
            } else if (response.code() >= 500) {
                throw ServerErrorException()
            }
            // Any other status, such as a 404 or 403 with a different error type, ends in a
            // generic exception.
            throw Exception("Error")
        }
    } catch (t: Exception) {
        t.printStackTrace()
        throw t
    }
}
