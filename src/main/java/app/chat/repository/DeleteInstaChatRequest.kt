/*
 * Deletes a chat on the server, emitting Loading and then Success, and then removes the local
 * conversation; any error is printed and rethrown.
 */
package app.chat.repository

import api.response.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class DeleteInstaChatRequest(
    val repository: ChatRepository,
    private val chatId: String,
) : suspend (FlowCollector<ApiResult<Unit>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ApiResult<Unit>>) {
        collector.emit(ApiResult.Loading)
        try {
            val response = repository.chatService.deleteInstaChat(chatId)

            if (!response.isSuccessful) throw Exception(response.errorBody()?.string())

            collector.emit(ApiResult.Success(Unit, false))

            // This runs only after a successful response, so a failed request leaves the local
            // conversation in place.
            repository.deleteConversationById(chatId)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
