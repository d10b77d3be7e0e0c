/*
 * Applies one conversations result to the matches tab view model. Loading turns the loading state
 * on, Error is ignored, and Success updates the list, refresh time and paging cursor.
 */
package app.chat.viewmodel

import api.response.ApiResult
import app.social.ConversationsResponse

class MatchesTabInitDataLambda(private val result: ApiResult<ConversationsResponse>,
                               private val viewModel: MatchesTabViewModel) {

    suspend operator fun invoke() {
        when(result) {
            is ApiResult.Success -> {
                viewModel.lastRefreshTime = System.currentTimeMillis()
                viewModel.updateConversations(result.data.recentConversations)
                // A cached result updates the list and cursor but leaves loading, unread count,
                // the empty-state flag and the loaded flag to the later network result.
                if(!result.fromCache) {
                    viewModel.setLoading(false)
                    if (!viewModel.isInitialized) {
                        viewModel.unreadCount = result.data.unreadCount
                        viewModel.emptyStateVisible.value = true
                    }
                    if(result.data.recentConversations.isNotEmpty())
                        viewModel.conversationsLoaded.value = true
                }
                // The cursor comes from the last conversation, so with three items the third one's
                // nextCursor is kept; an empty page sets null.
                viewModel.nextCursor = if(result.data.recentConversations.isEmpty()) null
                                        else result.data.recentConversations.last().nextCursor
            }
            is ApiResult.Error -> {}
            is ApiResult.Loading -> {
                viewModel.setLoading(true)
            }
        }
    }
}
