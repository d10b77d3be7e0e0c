/*
 * Applies the first page of a likes request to LikedYouViewModel. A success records the refresh
 * time and reports the total to Purchasely. It then sets the capped interaction count and
 * publishes the likes with their empty state. Last, it works out the paging cursor on a background
 * coroutine. A Loading result shows the loading state unless hideLoading is set, and any other
 * result is ignored. The LiveData values are assigned directly, so the caller must run this on the
 * main thread.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import api.response.ApiResult
import app.social.UserLikesResponse
import io.purchasely.ext.Purchasely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LikedYouInitData(
    private val result: ApiResult<UserLikesResponse>,
    private val viewModel: LikedYouViewModel,
    val hideLoading: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (result is ApiResult.Success<UserLikesResponse>) {
            val likesResponse = result.data
            viewModel.lastUpdateTime = System.currentTimeMillis()

            // Purchasely gets the raw total while interactionCount is capped: a total of 300 is
            // sent as 300 but shown as 125, and 40 stays 40.
            Purchasely.setUserAttribute("likesRoughlyCount", likesResponse.totalCount)
            // The shown count is capped at 125
            viewModel.interactionCount =
                if (likesResponse.totalCount <= 125) likesResponse.totalCount else 125
            viewModel.interactionInProgress.value = true

            val likes = likesResponse.likes
            viewModel.updateEmptyState(likes)
            viewModel.likedUsersLiveData.value = likes
            // The cursor is written later on Dispatchers.Default, so pendingUserId can still hold
            // the old cursor just after likedUsersLiveData changes.
            viewModel.viewModelScope.launch(Dispatchers.Default) {

                // The next page starts at the cursor of the last like that has one
                val lastItem = (result as ApiResult.Success<UserLikesResponse>)
                    .data.likes.filter { it.nextCursor != null }
                // For likes with cursors a, null, b the result is b; if no like has a cursor the
                // value becomes null.
                viewModel.pendingUserId =
                    if (lastItem.isEmpty()) null
                    else lastItem.last().nextCursor
            }
        } else if (!(result is ApiResult.Error) &&
            result == ApiResult.Loading &&
            !this.hideLoading
        ) {
            viewModel.stateLiveData.value = LikedYouViewModel.UiState.LOADING
        }
    }
}
