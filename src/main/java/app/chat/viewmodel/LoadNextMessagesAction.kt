package app.chat.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the next page of messages
 */
class LoadNextMessagesAction(
    private val viewModel: ConversationViewModel,
    private val token: String?
) {
    suspend fun run() {
        token?.let {
            withContext(Dispatchers.IO) {
                LoadMoreAction(viewModel, token).run()
            }
        }
    }
}
