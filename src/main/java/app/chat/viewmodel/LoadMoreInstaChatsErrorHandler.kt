/*
 * Handles a failed load-more. It prints the stack trace, turns refreshing off and passes
 * conversations back to setConversations.
 */
package app.chat.viewmodel

import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.exceptions.NoConnectivityException

class LoadMoreInstaChatsErrorHandler(private val viewModel: InstaChatViewModel) {
    suspend operator fun invoke(error: Throwable) {
        error.printStackTrace()
        viewModel.setRefreshing(false)

        val oldList = viewModel.conversations.value ?: emptyList<ConversationModel>()
        // A null list is replaced by an empty one before it is set.
        viewModel.setConversations(oldList)

        when (error) {
            is NoConnectivityException -> { }
            else -> { }
        }
    }
}
