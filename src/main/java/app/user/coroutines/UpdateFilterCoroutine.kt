/*
 * Sends a filter update and reports it as a flow of ApiOutcome: Loading first, then either Success
 * with the body or Error.
 */
package app.user.coroutines

import api.response.ApiOutcome
import com.galleren.android.base.models.Filter
import kotlinx.coroutines.flow.flow
import user.UserRepository

suspend fun UserRepository.updateFilterUser(filter: Filter) =
    flow {
        emit(ApiOutcome.Loading)
        try {
            val response = userService.updateFiltersUser(filter)
            if (response.isSuccessful) {
                emit(ApiOutcome.Success(response.body()!!))
            } else {
                // A non-success status yields a generic exception without the server's error text.
                val exception = Exception("Error")
                emit(ApiOutcome.Error(exception))
            }
        } catch (e: Exception) {
            // Network and parsing failures are emitted as Error, so the flow completes normally.
            e.printStackTrace()
            emit(ApiOutcome.Error(e))
        }
    }
