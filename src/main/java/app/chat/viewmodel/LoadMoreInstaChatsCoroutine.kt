/*
 * Requests the page after a cursor with the view model's current filter, sending results to
 * LoadMoreInstaChatsCollector and any exception to LoadMoreInstaChatsErrorHandler.
 */
package app.chat.viewmodel

import kotlinx.coroutines.flow.catch

internal class LoadMoreInstaChatsCoroutine(
    private val viewModel: InstaChatViewModel,
    private val cursor: String
) {

    suspend operator fun invoke() {
        viewModel.chatRepository.loadMoreInstaChats(cursor, viewModel.instaChatFilter).catch { error ->
            LoadMoreInstaChatsErrorHandler(viewModel)(error)
        }.collect(
            LoadMoreInstaChatsCollector(viewModel)
        )
    }
}
