/*
 * Deletes the given conversations on the server, on the repository's IO dispatcher, only when
 * deleteFromServer is set; otherwise it does nothing.
 */
package app.chat.viewmodel

import app.chat.repository.deleteConversations
import com.galleren.android.chat.model.ConversationModel
import kotlinx.coroutines.withContext

class RemoveInstaChatCoroutine(private val deleteFromServer: Boolean, private val conversations: List<ConversationModel>, private val viewModel: InstaChatViewModel) {
    suspend operator fun invoke() {
        if (deleteFromServer) {
            // A null id is sent as an empty string, so the list keeps one entry per conversation.
            val conversationIds = conversations.map { it.id ?: "" }
            with(viewModel.chatRepository) {
                withContext(ioDispatcher) { deleteConversations(conversationIds) }
            }
        }

    }
}
