/*
 * Asks the user service to update the profile with the given body, then emits Loading followed by
 * Success carrying the requested ghost flag. The outcome is mirrored into the cached user, which
 * is saved through the repository. Failures are parsed from the JSON error body and rethrown, so a
 * failing collector sees only Loading before the exception.
 */
package app.user.coroutines

import api.response.ApiResult
import app.data.models.GhostModeError
import com.galleren.android.api.UserService
import com.galleren.android.exceptions.GhostModeException
import com.galleren.android.home.models.GhostModeErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

suspend fun FlowCollector<ApiResult<Boolean>>.ghostMode(repository: UserRepository, userService: UserService, body: Map<String, Map<String, Boolean>>, result: Boolean) {
    emit(ApiResult.Loading)
    try {
        val response = userService.updateUserProfile(body)
        if (response.isSuccessful) {
            emit(ApiResult.Success(result, false))

            // Runs only when a user is already loaded in the live data; otherwise the stored copy
            // stays unchanged.
            repository.userLiveData.value?.let { user ->
                val profile = user.profile
                profile.isGhost = result
                // Turning ghost mode on switches off the mode that cannot run alongside it
                if (profile.isInvisible && result) {
                    profile.isInvisible = false
                }
                repository.updateUserInDb(user)
            }
        } else {
            // Store the opposite of the requested state before reporting the failure
            repository.userLiveData.value?.let { user ->
                val profile = user.profile
                profile.isGhost = !result
                repository.updateUserInDb(user)
            }

            val errorBody = response.errorBody()?.string()
            val ghostModeErrorBody = Gson().fromJson(errorBody, GhostModeErrorBody::class.java)

            // A premium-required error type maps to GhostModeException, and any other failure
            // throws with just the HTTP status code, for example "403".
            if (ghostModeErrorBody.type == GhostModeError.USER_MUST_BE_PREMIUM.value) {
                throw GhostModeException()
            } else {
                throw Exception(response.code().toString())
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
