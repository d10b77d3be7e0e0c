/*
 * Loads one page of the user's conversations. On refresh it emits Loading and, unless fromLocal is
 * set, the locally stored non-insta chats as Success with the flag true. It then fetches the page
 * for nextCursor and emits it with the flag false. Only on refresh is the page written to the DAO.
 */
package app.chat.repository

import api.response.ApiResult
import app.social.ConversationsResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<ConversationsResponse>>.conversationsSuspend(
  refresh: Boolean,
  fromLocal: Boolean,
  repository: ChatRepository,
  userId: String,
  nextCursor: String?
) {
  if (refresh) {
    emit(ApiResult.Loading)
    if (!fromLocal) {
      emit(ApiResult.Success(ConversationsResponse(repository.conversationsDao.getNonInstaChats()), true))
    }
  }
  try {
    val response = repository.chatService.getConversations(userId, limit = null, nextCursor = nextCursor, previousCursor = null)
    if (response.isSuccessful) {
      // A null body ends the flow with no Success, even when Loading was already emitted.
      val model = response.body() ?: return
      if (model.recentConversations.isNotEmpty()) {
        // The page's nextCursor is set on its last conversation; an empty page skips this step.
        model.recentConversations.last().nextCursor = model.nextCursor
      }
      emit(ApiResult.Success(model, false))
      if (refresh) {
        repository.conversationsDao.updateConversationData(model.recentConversations)
      }
    } else {
      throw Exception("Error")
    }
  } catch (e: Exception) {
    e.printStackTrace()
    throw e
  }
}
