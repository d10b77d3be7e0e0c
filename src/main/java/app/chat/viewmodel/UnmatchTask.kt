/*
 * Handles the outcome of an unmatch request made from inside a conversation. Only a success has an
 * effect. It logs an analytics event and pushes a Clevertap unmatch event tagged with the user's
 * premium type and the in-conversation source. It then signals deleteEvent. Loading and error
 * results change nothing.
 */
package app.chat.viewmodel

import analytics.MessageEntryPoint
import analytics.ClevertapEvents.pushEvent
import analytics.ClevertapEvents.resolvePremiumType
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import api.response.ApiResult
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import kotlinx.coroutines.CoroutineScope

class UnmatchTask(
    private val result: ApiResult<*>,
    private val viewModel: app.chat.viewmodel.ConversationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (result is ApiResult.Success<*>) {
            logEnumEventWithParams(
                AnalyticsEvent.UNMATCH_INSIDE_CONVERSATION,
                mapOf(TrackingEvent.UMATCH_POPUP_COUNT.value to 1L, TrackingEvent.NO_REASON.value to 1L)
            )
            // The premium type is taken from the user LiveData's value at the moment the unmatch
            // succeeds.
            val premiumType = resolvePremiumType(
                viewModel.userRepository.userLiveData.value)
            val unmatchSource = MessageEntryPoint.INSIDE_CONVERSATION.value

            pushEvent(
                ClevertapEventEnum.UNMATCH,
                mapOf(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType
                    , ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to unmatchSource)
            )
            // deleteEvent is set only after both events have been sent, so observers react once
            // tracking is done.
            viewModel.deleteEvent.setValue(null)
        } else if (!(this.result is ApiResult.Error)) {
            this.result == ApiResult.Loading
        }
    }
}
