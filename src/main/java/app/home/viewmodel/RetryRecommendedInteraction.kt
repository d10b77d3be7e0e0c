/*
 * Serves as an error callback that ignores the Throwable it gets and calls swipeCard again with
 * the same user, interaction type and source.
 */
package app.home.viewmodel

import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel

class RetryRecommendedInteraction(
    private val viewModel: HomeViewModel,
    private val user: RecommendedUserModel,
    private val interactionType: InteractionType,
    private val interactionSource: String
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.swipeCard(user, interactionType, interactionSource)
    }
}
