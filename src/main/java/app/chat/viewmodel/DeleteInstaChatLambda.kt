/*
 * Deletes one given conversation from the insta chat list. run wraps a DeleteInstaChatRequest for
 * that conversation's id in a flow, prints the stack trace of any upstream exception and hands
 * each ApiResult to the collector. Only a success result acts: it removes the conversation from
 * the view model and counts the deletion in analytics. It also pushes a Clevertap delete event
 * tagged with the user's premium type and the list source.
 */
package app.chat.viewmodel

import analytics.ChatSource
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import api.response.ApiResult
import app.chat.repository.DeleteInstaChatRequest
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import unnamed.AnalyticsLogger

internal class DeleteInstaChatLambda(
    private val conversation: ConversationModel,
    private val viewModel: InstaChatViewModel) {

    suspend fun run() {
        // conversation.id!! throws before any flow is built when the id is null, so the catch
        // stage below never sees that failure.
        val flow = flow(DeleteInstaChatRequest(viewModel.chatRepository, conversation.id!!))

        flow
            .catch { DeleteInstaChatErrorHandler()(this, it) }
            .collect(DeleteInstaChatCollector(viewModel, conversation))
    }

    internal class DeleteInstaChatErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) =
            cause.printStackTrace()
    }

    internal class DeleteInstaChatCollector(
        private val viewModel: InstaChatViewModel,
        private val conversation: ConversationModel
    ) : FlowCollector<ApiResult<*>> {

        override suspend fun emit(result: ApiResult<*>) {
            when (result) {
                is ApiResult.Success -> {
                    // The conversation is removed only after the server reports success, so a
                    // failed delete leaves the list unchanged.
                    viewModel.removeConversation(conversation)
                    AnalyticsLogger.logEvent(
                        TrackingEvent.DELETE_INSTACHAT_FROM_LIST_COUNT.value,
                        1L,
                        AnalyticsEvent.DELETE_INSTACHAT_FROM_INSTACHAT_LIST
                    )

                    val premiumType = ClevertapEvents.resolvePremiumType(viewModel.userRepository.userLiveData.value)
                    ClevertapEvents.pushEvent(
                        ClevertapEventEnum.INSTACHAT_DELETE,
                        mapOf(
                            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                            ClevertapEventPropertyEnum.DELETE_INSTACHAT_SOURCE.propertyName to ChatSource.INSTCHAT_LIST.value))
                }
                is ApiResult.Loading -> { }
                is ApiResult.Error -> { }
            }
        }
    }
}
