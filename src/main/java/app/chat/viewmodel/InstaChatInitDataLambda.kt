/*
 * Applies a page of recent conversations to the insta chat view model. A success either replaces
 * the list (clear) or appends to it. Only network results update the refresh state, unread count
 * and events. Loading turns refreshing on, and errors are ignored.
 */
package app.chat.viewmodel

import api.response.ApiResult
import app.social.ConversationsResponse
import com.galleren.android.chat.model.ConversationModel

internal class InstaChatInitDataLambda(
    private val result: ApiResult<ConversationsResponse>,
    private val clear: Boolean,
    private val viewModel: InstaChatViewModel
) {

    fun run() {
        when (result) {
            is ApiResult.Success -> {
                if (clear) {
                    viewModel.setConversations(ArrayList<ConversationModel>())
                }

                // When appending, conversations.value must already be non-null, or !! throws.
                viewModel.setConversations(if (clear) result.data.recentConversations else viewModel.conversations.value!! + result.data.recentConversations)

                if (!result.fromCache) {
                    viewModel.setRefreshing(false)
                    viewModel.instaChatCount = result.data.unreadCount
                    viewModel.countChangedEvent.postValue(true)

                    if (result.data.recentConversations.isNotEmpty()) {
                        viewModel.refreshEvent.postValue(true)
                    }
                }

                // An empty page sets searchKey to null; otherwise it holds the nextCursor of the
                // page's last conversation, for the following request.
                viewModel.searchKey = when (result.data.recentConversations.isEmpty()) {
                    true -> null
                    false -> result.data.recentConversations.last().nextCursor
                }
            }

            is ApiResult.Loading -> viewModel.setRefreshing(true)
            is ApiResult.Error -> { }
        }
    }
}
