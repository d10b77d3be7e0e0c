/*
 * Starts a conversation with a user by sending the first message. On success it saves the returned
 * conversation token, logs a conversation-started event and broadcasts the first message. The
 * token and the broadcast use the conversation id from the response body, not from the passed
 * conversation. Failures are printed and rethrown, and a matchNotFound error becomes
 * MatchNotFoundException so callers can tell that case apart.
 */
package app.chat.repository

import analytics.ClevertapEvents.pushEvent
import api.response.ApiResult
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.ConversationToken
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.chat.model.MessageModelResponse
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.MatchNotFoundException
import com.galleren.android.user.SmsErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendMessageForFirstTime(
    repository: ChatRepository,
    conversation: ConversationModel,
    params: Map<String, String?>,
    premiumType: String?,
    firstMessage: MessageModel
): ApiResult<MessageModelResponse> {
    try {
        val response = repository.chatService.sendMessageForFirstTime(conversation.userId, params)
        if (response.isSuccessful) {
            val conversationToken = response.headers()["conversation-token"]
            val result = response.body()!!

            conversationToken?.let {
                repository.insertWebSocketToken(
                    ConversationToken(
                        result.conversationId,
                        conversationToken
                    )
                )
            }

            pushEvent(
                ClevertapEventEnum.CONVERSATION_STARTED,
                mapOf(
                    Pair(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName,
                        premiumType
                    )
                )
            )

            // Runs only after the token is stored and the event is logged. It receives both the
            // caller's conversation and the server-assigned conversation id.
            ChatRepository.broadcastNewMessage(repository, conversation, firstMessage, result.conversationId)

            return ApiResult.Success(MessageModelResponse(result, conversationToken), false)
        } else {
            val response = response.errorBody()?.string()
            val responseObject = Gson().fromJson(response, SmsErrorBody::class.java)

            // The error body is parsed as SmsErrorBody. Only a type of exactly "matchNotFound"
            // maps to MatchNotFoundException, and any other type produces a generic exception.
            throw if(responseObject.type == "matchNotFound"){
                MatchNotFoundException()
            }else {
                Exception("Error")
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
        throw e
    }
}
