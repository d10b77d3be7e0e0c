/*
 * On success, records the fetch time and merges the fetched matches into the view model's list by
 * id, with the fetched ones first in their own order, then passes the list to updateMatches.
 */
package app.chat.viewmodel

import api.response.ApiResult
import com.galleren.android.chat.model.UserMatchesModel

class MergePreviousMatchesCoroutine(private val results: ApiResult<List<UserMatchesModel>?>, private val viewModel: MatchesTabViewModel) {

    suspend operator fun invoke() {
        if (results is ApiResult.Success) {
            viewModel.lastMatchesFetchTime = System.currentTimeMillis()
            val resultMatches = results.data

            if (resultMatches.isNullOrEmpty()) {
                return
            }

            val oldMatches = viewModel.matchesLiveData.value
            val mergedMatches = if (oldMatches != null) {
                oldMatches.toMutableList()
                    .apply {
                        // With old [A, B, C] and results [C, D], removal leaves [A, B] and the
                        // insert gives [C, D, A, B].
                        removeAll { oldMatch -> resultMatches.any { it.id == oldMatch.id } }
                        addAll(0, resultMatches)
                    }
            } else {
                resultMatches as MutableList
            }

            viewModel.updateMatches(mergedMatches)
        }
    }

}
