/*
 * Logs a conversation's id and failure flag, then inserts it through the chat repository of an
 * InstaChatViewModel.
 */
package app.chat.viewmodel

import com.galleren.android.chat.model.ConversationModel
import app.log.Logs

internal class InsertConversationCoroutine(
    private val conversation: ConversationModel,
    private val viewModel: InstaChatViewModel
) {
    suspend operator fun invoke() {
        Logs.info("insertConversation:")
        Logs.info("Id: ${conversation.id}, hasFailed: ${conversation.hasFailed}")

        // The log lines are written before the insert, so they appear even if the insert throws.
        viewModel.chatRepository.insertConversation(conversation)
    }
}
