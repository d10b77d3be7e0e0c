/*
 * Fetches the conversation between two users and emits Loading, then one Success with its flag
 * false. If the response has a conversation-token header, the token is stored as a
 * ConversationToken keyed by the conversation's id before Success is emitted. Any failure is
 * printed and rethrown to the collector.
 */
package app.chat.repository

import api.response.ApiResult
import com.galleren.android.chat.model.ConversationToken
import com.galleren.android.chat.model.SingleConversationResponseBody
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<SingleConversationResponseBody>>.conversationByUserIdSuspend(
  repository: ChatRepository,
  userId: String,
  otherUserId: String
) {
  emit(ApiResult.Loading)
  try {
    val response = repository.chatService.getConversationByUserId(userId, otherUserId)
    if (response.isSuccessful) {
      val conversation = response.body()!!

      val token = response.headers()["conversation-token"]
      if (token != null) {
        repository.insertWebSocketToken(ConversationToken(conversation.conversation.id!!, token))
      }
      emit(ApiResult.Success(conversation, false))
    } else {
      // A non-success response becomes an exception whose message is the error body text, which
      // may be null.
      throw Exception(response.errorBody()?.string())
    }
  } catch (e: Exception) {
    e.printStackTrace()
    throw e
  }
}
