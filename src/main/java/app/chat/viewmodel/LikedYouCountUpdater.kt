/*
 * Copies a successful response's totalCount into the view model, then sets interactionInProgress
 * and limitReached to true no matter what the count is.
 */
package app.chat.viewmodel

import api.response.ApiOutcome
import app.social.CountResponse

class LikedYouCountUpdater(
    private val viewModel: LikedYouViewModel,
    private val result: ApiOutcome.Success<CountResponse>,
) {
    suspend fun run() {
        viewModel.interactionCount = result.data.totalCount
        viewModel.interactionInProgress.value = true
        viewModel.limitReached = true
    }
}
