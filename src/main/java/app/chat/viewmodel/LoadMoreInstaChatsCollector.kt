/*
 * Handles each result of a load-more request for the conversation list. Loading turns refreshing
 * on and an error turns it off. Success turns it off, appends the new conversations, records the
 * next page cursor and then runs LoadMoreInstaChatsPlaceholderCoroutine on the main dispatcher to
 * insert ad slots.
 */
package app.chat.viewmodel

import app.social.ConversationsResponse
import api.response.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class LoadMoreInstaChatsCollector(
    private val viewModel: InstaChatViewModel
) : FlowCollector<ApiResult<ConversationsResponse>> {
    override suspend fun emit(result: ApiResult<ConversationsResponse>) {
        when (result) {
            is ApiResult.Success -> {
                viewModel.setRefreshing(false)
                val model = result.data

                val recent = model.recentConversations
                // searchKey becomes the nextCursor of the last returned conversation, and an empty
                // page sets it to null.
                viewModel.searchKey = if (recent.isEmpty()) null else recent.last().nextCursor

                // Requires conversations to already hold a list, because a null value throws here.
                val listConversations = viewModel.conversations.value?.toMutableList()!!

                listConversations.addAll(recent)
                viewModel.setConversations(listConversations)
                // Placeholder insertion runs only after the appended list has been passed to
                // setConversations.
                withContext(Dispatchers.Main) {
                    LoadMoreInstaChatsPlaceholderCoroutine(viewModel)()
                }
            }
            ApiResult.Loading -> {
                viewModel.setRefreshing(true)
            }
            is ApiResult.Error -> {
                viewModel.setRefreshing(false)

            }
        }
    }
}
