/*
 * Unlikes a message on the server and mirrors the result locally. After a successful call, it
 * stores any returned conversation token and saves the updated message. It then emits Success with
 * that message and the token.
 */
package app.chat.repository

import api.response.ApiResult
import com.galleren.android.chat.model.ConversationToken
import com.galleren.android.chat.model.LikedModelResponse
import com.galleren.android.chat.model.MessageModel
import kotlinx.coroutines.flow.FlowCollector

class DeleteLikeMessageRequest(
        val repository: ChatRepository,
        private val conversationId: String?,
        private val message: MessageModel,
) : suspend (FlowCollector<ApiResult<LikedModelResponse>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ApiResult<LikedModelResponse>>) {
        collector.emit(ApiResult.Loading)

        try {
            // The request's conversationId may be null, and message.conversationId is sent as
            // well; the latter is also the key for the stored token.
            val response = repository.chatService.deleteLikeMessageById(
                    conversationId, message.conversationId, message.id
            )

            if (!response.isSuccessful) throw Exception(response.errorBody()?.string())

            // If the header is absent, no token is stored and Success carries a null token.
            val token = response.headers()["conversation-token"]

            token?.let {
                repository.insertWebSocketToken(ConversationToken(message.conversationId, it))
            }

            // The stored copy has isLiked cleared before Success is emitted.
            val newMessage = message.copy(isLiked = false)
            repository.insertMessage(newMessage)

            collector.emit(ApiResult.Success(LikedModelResponse(newMessage, token), false))
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
