/*
 * Likes a message on the server and, on success, stores a liked copy locally and emits it to the
 * collecting flow. Loading is emitted first. Failures are printed and rethrown rather than emitted
 * as an error result, so the collector has to catch them.
 */
package app.chat.repository

import api.response.ApiResult
import com.galleren.android.chat.model.ConversationToken
import com.galleren.android.chat.model.LikedModelResponse
import com.galleren.android.chat.model.MessageModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<LikedModelResponse>>.likeMessage(repository: ChatRepository, conversationToken: String?, message: MessageModel){
    emit(ApiResult.Loading)
    try {
        val liked = repository.chatService.likeMessageById(
            conversationToken,
            message.conversationId,
            message.id
        )
        if (liked.isSuccessful) {
            // This header value shadows the conversationToken parameter, so both the stored token
            // and the emitted response use the header, which may be null.
            val conversationToken = liked.headers()["conversation-token"]
            conversationToken?.let {
                repository.insertWebSocketToken(
                    ConversationToken(
                        message.conversationId,
                        conversationToken
                    )
                )
            }
            val likedMessage = message.copy(isLiked = true)
            repository.insertMessage(likedMessage)
            emit(ApiResult.Success(LikedModelResponse(likedMessage, conversationToken), false))
        } else {
            throw Exception(liked.errorBody()?.string())
        }
    }catch (e: Exception){
        e.printStackTrace()
        throw e
    }
}
