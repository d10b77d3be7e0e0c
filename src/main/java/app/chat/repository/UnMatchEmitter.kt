/*
 * Runs the unmatch request for userId inside a LiveData builder, emitting Loading first and then
 * either Success or Error; thrown exceptions also end as Error.
 */
package app.chat.repository

import androidx.lifecycle.LiveDataScope
import api.response.ApiOutcome

class UnMatchEmitter(private val repository: ChatRepository, private val userId: String) {

    suspend fun emitUnMatch(data: LiveDataScope<ApiOutcome<String>>) {
        data.emit(ApiOutcome.Loading)
        try {
            val response = repository.userService.unMatch(userId)
            if (response.isSuccessful) {
                data.emit(ApiOutcome.Success("response.body()!!"))
            } else {
                data.emit(ApiOutcome.Error(Exception("Error")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions are emitted as a value, not rethrown, so the builder finishes normally.
            data.emit(ApiOutcome.Error(e))
        }
    }
}
