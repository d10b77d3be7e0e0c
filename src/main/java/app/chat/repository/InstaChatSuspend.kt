/*
 * Loads one page of insta-chat conversations in the same order as the plain conversation list.
 * Cached rows come from the DAO query for the current time in milliseconds. The request sets
 * instachat and may narrow results by MessageFilter. A successful page is emitted with the flag
 * false and, on refresh only, written through updateInstaChatData. On failure an error toast is
 * posted before rethrowing.
 */
package app.chat.repository

import com.galleren.android.R
import android.os.Handler
import android.os.Looper
import api.response.ApiResult
import app.social.ConversationsResponse
import app.social.MessageFilter
import kotlinx.coroutines.flow.FlowCollector
import util.ErrorRunnable

suspend fun FlowCollector<ApiResult<ConversationsResponse>>.instaChatSuspend(
  refresh: Boolean,
  fromLocal: Boolean,
  repository: ChatRepository,
  userId: String?,
  nextCursor: String?,
  messageFilter: MessageFilter?
) {
  if (refresh) {
    emit(ApiResult.Loading)
    if (!fromLocal) {
      emit(
        ApiResult.Success(
            ConversationsResponse(recentConversations = repository.conversationsDao.getInstaChatsSince(System.currentTimeMillis())),
          true
        )
      )
    }
  }
  try {
    // Only SENT sets filter_sent, and only RECEIVED sets filter_received; a null filter leaves
    // both null.
    val response = repository.chatService.getConversations(
      userId,
      limit = null,
      nextCursor = nextCursor,
      previousCursor = null,
      instachat = true,
      filter_sent = if (messageFilter == MessageFilter.SENT) true else null,
      filter_received = if (messageFilter == MessageFilter.RECEIVED) true else null
    )
    if (response.isSuccessful) {
      val model = response.body() ?: return
      if (model.recentConversations.isNotEmpty()) {
        model.recentConversations.last().nextCursor = model.nextCursor
      }
      emit(ApiResult.Success(model, false))
      if (refresh) {
        repository.conversationsDao.updateInstaChatData(model.recentConversations)
      }
    } else {
      throw Exception(response.errorBody()?.string())
    }
  } catch (e: Exception) {
    // The error runnable is posted to the main looper, so it runs on the UI thread whatever thread
    // collects this flow; it runs before the exception is rethrown.
    Handler(Looper.getMainLooper()).post(ErrorRunnable(R.string.fetch_user_profile_action_toast, 0))
    e.printStackTrace()
    throw e
  }
}
