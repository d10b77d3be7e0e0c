/*
 * Deletes the conversation named in a chat socket error's payload from the chat repository; a
 * payload without a conversation id leaves everything unchanged.
 */
package app.home.viewmodel

import com.galleren.android.api.socket.model.ErrorChatWebSocketModel
import kotlinx.coroutines.CoroutineScope

internal class UserNotPartOfConversationErrorAction(
    private val error: ErrorChatWebSocketModel,
    private val home: HomeViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        error.payload.conversationId?.let { home.chatRepository.deleteConversationById(it) }
    }
}
