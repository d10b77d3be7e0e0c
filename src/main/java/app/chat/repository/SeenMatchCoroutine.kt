/*
 * Marks a match as seen and publishes Loading, then Success or Error, into LiveData. Unlike the
 * other request helpers here, it emits failures as Error and never rethrows them.
 */
package app.chat.repository

import androidx.lifecycle.LiveDataScope
import api.response.ApiOutcome

suspend fun LiveDataScope<ApiOutcome<String>>.seenMatch(repository: ChatRepository, matchId: Int){
    emit(ApiOutcome.Loading)
    try {
        val response = repository.userService.seenMatch(matchId)
        if (response.isSuccessful) {
            // Success carries a fixed text, not the response body
            emit(ApiOutcome.Success("response.body()!!"))
        } else {
            emit(ApiOutcome.Error(Exception("Error")))
        }
    }catch (e: Exception){
        e.printStackTrace()
        emit(ApiOutcome.Error(e))
    }
}
