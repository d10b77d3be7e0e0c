/*
 * Deactivates the logged-in user inside a LiveData scope, emitting Loading and then either Success
 * with the response body or Error.
 */
package app.user.coroutines

import androidx.lifecycle.LiveDataScope
import api.response.ApiOutcome
import user.UserRepository

/**
 * Coroutine to deactivate the logged in user
 * Emits [ApiOutcome]
 */
suspend fun LiveDataScope<ApiOutcome<Any>>.DeactivateUserFlow(repository: UserRepository) {
    emit(ApiOutcome.Loading)
    try {
        val response = repository.userService.deactivateUserProfile()

        if (response.isSuccessful) {
            return emit(ApiOutcome.Success(response.body()!!))
        }

        // Failures are emitted as Error values rather than thrown, unlike the flow-based steps, so
        // observers get an outcome instead of an exception.
        emit(ApiOutcome.Error(Exception("Error")))

    } catch (error: Exception) {
        error.printStackTrace()
        emit(ApiOutcome.Error(error))
    }
}
