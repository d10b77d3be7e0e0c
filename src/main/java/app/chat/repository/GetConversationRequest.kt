/*
 * Fetches one conversation for a user from the chat service, emitting Loading first. On success,
 * it stores any conversation token from the response header, then emits Success with the
 * conversation from the body. Any error is printed and rethrown to the flow.
 */
package app.chat.repository

import api.response.ApiResult
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.ConversationToken
import com.galleren.android.chat.model.SingleConversationResponseBody
import kotlinx.coroutines.flow.FlowCollector

class GetConversationRequest(
        val repository: ChatRepository,
        private val conversationId: String,
        private val userId: String,
) : suspend (FlowCollector<ApiResult<ConversationModel>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ApiResult<ConversationModel>>) {
        collector.emit(ApiResult.Loading)
        try {
            val response = repository.chatService.getConversationByConversationId(
                    conversationId, userId
            )

            // The error body text becomes the exception message, and it may be null.
            if (!response.isSuccessful) throw Exception(response.errorBody()?.string())

            val token = response.headers()["conversation-token"]

            token?.let {
                // The token is keyed by the conversationId sent with the request.
                repository.insertWebSocketToken(ConversationToken(conversationId, it))
            }

            val body: SingleConversationResponseBody? = response.body()
            // A null body or a null conversation throws NullPointerException here, after Loading
            // was already emitted; the catch prints and rethrows it.
            val conversation = body?.conversation!!

            collector.emit(ApiResult.Success(conversation, false))
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
