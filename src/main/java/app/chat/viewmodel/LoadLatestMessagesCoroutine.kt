/*
 * Loads one conversation's recent messages from the local DAO, swaps them into the view model on
 * the main thread, then signals the view to scroll to the bottom.
 */
package app.chat.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoadLatestMessagesCoroutine(private val scope: CoroutineScope, private val viewModel: ConversationViewModel, private val conversationToken: String, private val accountId: Long) {
    
    suspend operator fun invoke() {
        // Calling await right after async still suspends until the query finishes.
        val dbMessages = scope.async { viewModel.chatRepository.messagesDao.getRecentMessages(accountId, conversationToken) }
            .await()
        // The list is replaced on the main thread, where socket messages and send confirmations
        // update it.
        withContext(Dispatchers.Main) {
            viewModel.messages = ArrayList(dbMessages)
            // This is null when the conversation has no stored messages.
            viewModel.lastMessageId = viewModel.messages.lastOrNull()?.id
        }
        viewModel.scrollToBottomEvent.postValue(null)
    }

}
