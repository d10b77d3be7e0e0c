/*
 * Sends an instant chat message into an existing conversation and, on success, records a match
 * event in two analytics calls before returning the message. Errors are printed and rethrown, so
 * callers handle failure by catching.
 */
package app.chat.repository

import api.response.ApiResult
import analytics.ProfileFeedType
import analytics.ClevertapEvents.pushEvent
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import com.galleren.android.chat.model.MessageModelResponse
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendInstaChatMessage(
    repository: ChatRepository,
    conversationId: String,
    params: Map<String, String>,
    premiumType: String?
): ApiResult<MessageModelResponse> {
    try {
        val response = repository.chatService.sendInstaChatMessage(conversationId, params)
        if (response.isSuccessful) {
            // Both events fire only after a successful response, so a failed send records no
            // match. The match type is always the regular feed value, and premiumType is passed
            // through even when it is null.
            logEnumEventWithParams(AnalyticsEvent.INSTACHAT_MATCH_TYPE2, mapOf(Pair(
                TrackingEvent.INSTACHAT_MATCH_TYPE2_COUNT.value, 1L)))
            pushEvent(ClevertapEventEnum.MATCH, mutableMapOf(Pair(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName, premiumType),Pair(
                ClevertapEventPropertyEnum.MATCH_TYPE.propertyName,
                ProfileFeedType.REGULAR.value
            )))

            return ApiResult.Success(MessageModelResponse(response.body()!!), false)
        } else {
            throw Exception("Error")
        }
    }catch (e: Exception){
        e.printStackTrace()
        throw e
    }
}
