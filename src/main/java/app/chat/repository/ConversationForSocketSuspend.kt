/*
 * Emits the given conversation model as one Success with its flag false, with no Loading and no
 * network call.
 */
package app.chat.repository

import api.response.ApiResult
import com.galleren.android.chat.model.ConversationModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<ConversationModel>>.conversationForSocketSuspend(
  conversationModel: ConversationModel
) {
emit(ApiResult.Success(conversationModel, false))
}
