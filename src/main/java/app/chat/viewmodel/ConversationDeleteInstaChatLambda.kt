/*
 * Deletes the view model's current conversation as an insta chat from inside the chat screen. run
 * wraps a DeleteInstaChatRequest in a flow, prints the stack trace of any upstream exception and
 * passes each emitted result to the collector. On success the collector posts true to
 * callsEnabledEvent and records the deletion in analytics and Clevertap, tagged with the user's
 * premium type and the inside-chat source. Loading and error results are ignored.
 */
package app.chat.viewmodel

import analytics.ChatSource
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import api.response.ApiResult
import app.chat.repository.DeleteInstaChatRequest
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import unnamed.AnalyticsLogger

internal class ConversationDeleteInstaChatLambda(private val viewModel: ConversationViewModel) {

    suspend fun run() {
        // conversation?.id!! throws NullPointerException when there is no conversation or it has
        // no id; this happens before the flow exists, so the catch stage never handles it.
        val flow: Flow<ApiResult<*>> = flow(DeleteInstaChatRequest(
            viewModel.chatRepository,
            viewModel.conversation?.id!!))

        flow
            .catch { ConversationDeleteErrorHandler()(this, it) }
            .collect(ConversationDeleteCollector(viewModel))
    }

    internal class ConversationDeleteErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) =
            cause.printStackTrace()
    }

    internal class ConversationDeleteCollector(private val viewModel: ConversationViewModel) : FlowCollector<ApiResult<*>> {

        override suspend fun emit(result: ApiResult<*>) {
            when (result) {
                is ApiResult.Success -> {
                    viewModel.callsEnabledEvent.postValue(true)
                    AnalyticsLogger.logEvent(
                        TrackingEvent.DELETE_INSTACHAT_FROM_INSIDE_CHAT_COUNT.value,
                        1L,
                        AnalyticsEvent.DELETE_INSTACHAT_FROM_INSIDE_CHAT)

                    val premiumType = ClevertapEvents.resolvePremiumType(viewModel.userRepository.userLiveData.value)
                    ClevertapEvents.pushEvent(
                        ClevertapEventEnum.INSTACHAT_DELETE,
                        mapOf(
                            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                            ClevertapEventPropertyEnum.DELETE_INSTACHAT_SOURCE.propertyName to ChatSource.INSIDE_CHAT.value))

                }
                is ApiResult.Loading -> { }
                is ApiResult.Error -> { }
            }
        }
    }
}
