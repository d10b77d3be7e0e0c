/*
 * Sends a message into a known conversation and saves any conversation-token header through
 * insertWebSocketToken, keyed by the given conversationId. A non-success response becomes a
 * generic exception, which is printed and rethrown.
 */
package app.chat.repository

import api.response.ApiResult
import com.galleren.android.chat.model.ConversationToken
import com.galleren.android.chat.model.MessageModelResponse
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendMessage(
    repository: ChatRepository,
    recipientId : String?,
    conversationId: String,
    params: Map<String, String?>
): ApiResult<MessageModelResponse> {
    try {
        val response = repository.chatService.sendMessage(recipientId, conversationId, params)
        if (response.isSuccessful) {
            val conversationToken = response.headers()["conversation-token"]
            conversationToken?.let {
                repository.insertWebSocketToken(
                    ConversationToken(
                        conversationId,
                        conversationToken
                    )
                )
            }
            // recipientId is returned alongside the body. A null body throws here, and the catch
            // below rethrows it like any other failure.
            return ApiResult.Success(MessageModelResponse(response.body()!!, recipientId), false)
        } else {
            throw Exception("Error")
        }
    }catch (e: Exception){
        e.printStackTrace()
        throw e
    }
}
