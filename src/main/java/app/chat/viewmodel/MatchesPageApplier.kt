/*
 * Applies one page of a matches response to whichever tab is active. On Success it clears loading,
 * stores that tab's paging cursor and publishes the old list plus the new page, or only the new
 * page when refreshing. Error and Loading change nothing, so the loading state stays as it was.
 */
package app.chat.viewmodel

import api.response.ApiResult
import app.social.UserMatchesResponse
import com.galleren.android.chat.model.UserMatchesModel

class MatchesPageApplier(
    private val result: ApiResult<UserMatchesResponse>,
    private val viewModel: MatchesTabViewModel,
    private val refresh: Boolean,
) {
    suspend fun run() {
        when (result) {
            is ApiResult.Success -> {
                viewModel.setLoading(false)
                if (viewModel.isSecondTab) {
                    // The cursor comes from the last match in the page, so a page of 20 stores
                    // match 20's nextCursor. An empty page resets the cursor to null.
                    viewModel.secondCursor = if (result.data.matches.isNotEmpty()) {
                        result.data.matches.last().nextCursor
                    } else {
                        null
                    }
                } else {
                    viewModel.nextCursor = if (result.data.matches.isNotEmpty()) {
                        result.data.matches.last().nextCursor
                    } else {
                        null
                    }
                }

                val newList = mutableListOf<UserMatchesModel>()
                if (refresh.not()) {
                    // On a non-refresh load, the active tab's current list must be non-null or the
                    // !! throws. For example, 10 existing matches plus a page of 5 publishes 15.
                    val existing = if (viewModel.isSecondTab) viewModel.secondList.value else viewModel.firstList.value
                    newList.addAll(existing!!)
                }
                newList.addAll(result.data.matches)

                if (viewModel.isSecondTab) {
                    viewModel.updateSecondList(newList)
                } else {
                    viewModel.updateFirstList(newList)
                }
            }
            is ApiResult.Error -> Unit
            is ApiResult.Loading -> Unit
        }
    }
}
