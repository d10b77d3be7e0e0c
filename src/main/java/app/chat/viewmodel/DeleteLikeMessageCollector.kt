/*
 * Stores the conversation token from a successful delete-like result on the view model; error and
 * loading results change nothing.
 */
package app.chat.viewmodel

import api.response.ApiResult
import com.galleren.android.chat.model.LikedModelResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteLikeMessageCollector(
    private val viewModel: ConversationViewModel
) : FlowCollector<ApiResult<LikedModelResponse>> {
    override suspend fun emit(result: ApiResult<LikedModelResponse>) {
        when (result) {
            is ApiResult.Success -> {
                val token = result.data.conversationToken
                // A null token leaves the view model's existing token in place.
                if (token != null) viewModel.conversationToken = token
            }
            is ApiResult.Error -> { }
            ApiResult.Loading -> { }
        }
    }
}
