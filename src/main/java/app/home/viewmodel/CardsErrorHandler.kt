/*
 * Maps a card-loading failure onto HomeViewModel state: a limit error raises a dislike
 * limit-reached interaction for the cards place, a connectivity error sets the no-connection load
 * state, and any other error is only logged.
 */
package app.home.viewmodel

import api.response.LoadState
import app.data.models.LimitPlace
import app.data.models.LimitReachedModel
import com.galleren.android.exceptions.LimitReachedException
import com.galleren.android.exceptions.NoConnectivityException
import com.galleren.android.home.models.InteractionType
import timber.log.Timber

class CardsErrorHandler(
    private val error: Throwable,
    private val viewModel: HomeViewModel
) {
    operator fun invoke() {
         when(error) {
             is LimitReachedException -> viewModel.onInteractionChanged(
                 LimitReachedModel(InteractionType.DISLIKE, LimitPlace.CARDS)
             )
             is NoConnectivityException -> {
                 viewModel.loadingState.value = LoadState.NOCONNECTION
             }
         }
        // Reset after every error, whether or not a branch above matched.
        viewModel.isCardsLoading = false
        Timber.Forest.tag("USERS_FOUND")
        Timber.Forest.d("ERROR")
        error.printStackTrace()
    }
}
