/*
 * Pushes one fetched conversation into the HomeViewModel's insert and update events, then posts
 * the chat-model callback as the interaction result.
 */
package app.home.viewmodel

import api.response.ApiResult
import app.data.models.HasChatModel
import com.galleren.android.chat.model.SingleConversationResponseBody

class ConversationUpdate(
    private val viewModel: HomeViewModel,
    private val conversationByUserIdLambda: ApiResult.Success<SingleConversationResponseBody>,
    private val callback: HasChatModel
) {
    fun run() {
        // The same conversation object goes to both events, and the callback is set last.
        viewModel.apply {
            conversationInsertEvent.value = conversationByUserIdLambda.data.conversation
            conversationUpdateEvent.value = conversationByUserIdLambda.data.conversation
            interactionResultEvent.value = callback
        }
    }
}
