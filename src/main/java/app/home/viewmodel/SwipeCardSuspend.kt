package app.home.viewmodel

import analytics.DiscoverySection
import androidx.lifecycle.viewModelScope
import api.response.ApiResult
import app.data.models.MatchesResponse
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Applies one swipe result on the main thread. Only a Success counts: the used counter of the
 * interaction is raised and saved on IO, and a match returned for this user is added and shown.
 */
suspend fun swipeCardSuspend(
    result: ApiResult<Any>,
    type: InteractionType,
    viewModel: HomeViewModel,
    model: RecommendedUserModel,
    tracker: DiscoverySection?,
    source: String?
) {
    if (result !is ApiResult.Success) return
    when (type) {
        InteractionType.LIKE, InteractionType.DISLIKE -> {
            viewModel.swipeUsed++
            viewModel.viewModelScope.launch(Dispatchers.IO) { horizontalInteractionCounterUpdate(viewModel) }
        }
        InteractionType.INSTA_CHAT -> {
            viewModel.chatUsed++
            viewModel.viewModelScope.launch(Dispatchers.IO) { instaChatInteractionIncrement(viewModel) }
        }
        else -> {}
    }
    val match = (result.data as MatchesResponse).matches?.find { it.userId == model.id }
    if (match != null) {
        viewModel.addNewMatch(UserMatchesModel.fromRecommendedUser(match, model, type), model.cognitoUserId!!)
        viewModel.matchedUser.value = model
    }
}
