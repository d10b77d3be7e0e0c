/*
 * Builds a flow body that loads the user's recent conversations in one request with no limit or
 * cursors, emits them as Success, and then stores them through conversationsDao. Unlike the
 * message loaders, it emits no Loading first.
 */
package app.chat.repository

import api.response.ApiResult
import com.galleren.android.chat.model.ConversationModel
import kotlinx.coroutines.flow.FlowCollector

class GetPreviousConversationsCoroutine(private val userId: String, private val repository: ChatRepository): suspend (FlowCollector<ApiResult<List<ConversationModel>>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ApiResult<List<ConversationModel>>>) {
        try {
            val response = repository.chatService.getConversations(userId, limit = null, nextCursor = null, previousCursor = null)
            if (response.isSuccessful) {
                // A missing body or conversation list returns early, so the flow completes with no
                // emission at all.
                val list = response.body()?.recentConversations ?: return
                collector.emit(ApiResult.Success(list, false))
                repository.conversationsDao.insertConversations(list)
            } else {
                throw Exception("Error")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
