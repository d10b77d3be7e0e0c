/*
 * Builds a flow body that loads one page of a conversation's messages, emits it, and then syncs
 * the local message cache. Loading is emitted first. On success, any conversation-token header is
 * stored, the page cursor is attached, and the list and token are emitted. The DAO is then written
 * according to which paging ids were given. Failures are printed and rethrown, and a 403 of the
 * user-not-part-of-conversations type becomes a ConversationsException.
 */
package app.chat.repository

import api.response.ApiResult
import api.response.ConversationErrorResponse
import api.response.ConversationErrorType
import com.galleren.android.chat.model.ConversationListResponseModel
import com.galleren.android.chat.model.ConversationToken
import com.galleren.android.exceptions.ConversationsException
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class GetMessagesCoroutine(
    private val repository: ChatRepository,
    private val conversationToken: String?,
    private val conversationId: String,
    private val limit: Int? = null,
    private val beforeId: String?,
    private val afterId: String?
) : suspend (FlowCollector<ApiResult<ConversationListResponseModel>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ApiResult<ConversationListResponseModel>>) {
        collector.emit(ApiResult.Loading)
        try {
            val response = repository.chatService.getMessages(conversationToken, conversationId, limit, beforeId, afterId)
            if (response.isSuccessful) {
                // A successful response without a body or message list ends the flow after
                // Loading, with no Success and no cache write.
                val messageList = response.body()?.messages ?: return
                val token = response.headers()["conversation-token"]
                token?.let {
                    // The conversation-token header, when present, is stored for the conversation
                    // before the list is emitted.
                    repository.insertWebSocketToken(ConversationToken(conversationId = conversationId, token = token))
                }

                if (messageList.isNotEmpty()) {
                    // The page cursor travels on the last (oldest) message only; an empty page
                    // carries no cursor.
                    messageList.last().nextCursor = response.body()?.nextCursor
                }

                collector.emit(ApiResult.Success(ConversationListResponseModel(messageList, token), false))
                // Emission comes before the cache write, so collectors get the page even if the
                // DAO call then fails. With neither id set, the page replaces stored data through
                // updateData. With only afterId set, it is added through insertAll. A page
                // requested with any beforeId is not cached.
                if (beforeId == null && afterId == null) {
                    repository.messagesDao.updateData(messageList)
                } else if (beforeId == null) {
                    repository.messagesDao.insertAll(messageList)
                }
            } else {
                if (response.code() == 403) {
                    // The error body is parsed only for a 403; a 403 of any other type falls
                    // through to the generic exception below.
                    val error = response.errorBody()!!.string()
                    val errorResponse = Gson().fromJson(error, ConversationErrorResponse::class.java)
                    if (errorResponse.type == ConversationErrorType.USER_NOT_PART_OF_CONVERSATIONS.value) {
                        throw ConversationsException(ConversationErrorType.USER_NOT_PART_OF_CONVERSATIONS)
                    }
                }
                throw Exception("Error")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
