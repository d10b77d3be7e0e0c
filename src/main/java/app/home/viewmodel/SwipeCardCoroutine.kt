/*
 * Runs one swipe interaction on a recommended user and sends its outcome back to HomeViewModel. A
 * flow hands its collector to viewModel.interactUser, which emits the results, and each emitted
 * value goes to swipeCardSuspend on the main dispatcher. Failures are caught, also on the main
 * dispatcher, and a LimitReachedException updates view-model state according to its limit type.
 */
package app.home.viewmodel

import analytics.DiscoverySection
import api.response.LimitReachedType
import app.data.models.LimitPlace
import app.data.models.LimitReachedModel
import app.log.Logs
import com.galleren.android.exceptions.LimitReachedException
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

suspend fun swipeCardCoroutine(model:RecommendedUserModel,type:InteractionType,viewModel: HomeViewModel,source: String?,tracker: DiscoverySection?){
    Logs.tag("UNDOCARD")
    Logs.debug("coroutine  ${model?.firstName} : ${type?.name} "+model.isHidden)
    // interactUser receives this flow's collector, so whatever it emits reaches collect below, and
    // anything it throws lands in catch instead.
    flow { viewModel.interactUser(this, model, type, source)}.catch {e->
        withContext(Dispatchers.Main){
            e.printStackTrace()
            if (e is LimitReachedException) {
                when (e.limitType) {
                    LimitReachedType.LIKE_DISLIKE -> {
                        viewModel.onInteractionChanged(
                            LimitReachedModel(
                                type,
                                LimitPlace.PROFILE_VISIT
                            )
                        )
                        // Setting swipeUsed equal to interactionLimit marks the swipe allowance as
                        // exhausted, as the chat case below does for chats.
                        viewModel.swipeUsed = viewModel.interactionLimit
                    }
                    LimitReachedType.INSTA_CHAT -> {
                        viewModel.onInteractionChanged(
                            LimitReachedModel(
                                type,
                                LimitPlace.PROFILE_VISIT
                            )
                        )
                        // Setting chatUsed equal to chatLimit marks the chat allowance as
                        // exhausted.
                        viewModel.chatUsed = viewModel.chatLimit
                    }
                    LimitReachedType.USER_SHADOW_BANNED_RECOMMENDATION_LIMIT_REACHED -> {
                        // For a shadow-ban limit, only the pending dismiss event is cleared, and
                        // no limit model is sent.
                        viewModel.dismissEvent.value = null
                    }
                    else -> {}
                }
            }
        }
    }.collect{
        // Each emitted result is handled on the main dispatcher, the same one the error path uses.
        withContext(Dispatchers.Main){
            swipeCardSuspend(it,type,viewModel,model,tracker,source)

        }
    }
}
