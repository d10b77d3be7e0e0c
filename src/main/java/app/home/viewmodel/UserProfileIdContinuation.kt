/*
 * Fetches a user profile by id and copies each result into userState. Exceptions become Error, and
 * result types other than Success and Loading are ignored.
 */
package app.home.viewmodel

import api.response.ApiOutcome
import api.response.ApiResult
import app.user.coroutines.getUserProfileId
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun UserProfileViewModel.callUserProfileId(userId: String) {

    flow {
        userRepository.getUserProfileId(
            this,
            userId
        )
    }.catch {

        // Throwables that are not Exceptions are swallowed without updating state.
        when (it) {
            is Exception -> userState.value = ApiOutcome.Error(it)
        }

    }.collect {

        when (it) {
            is ApiResult.Success -> userState.value = ApiOutcome.Success(it.data)
            is ApiResult.Loading -> userState.value = ApiOutcome.Loading
            else -> {}
        }
    }
}
