/*
 * Saves the current user with likedYouRewardedAdsWatchCount raised by one, then sets
 * likedYouAvailableEvent to true on the main dispatcher.
 */
package app.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun likedYouRewardIncrement(viewModel: HomeViewModel) {
    viewModel.currentUser.value?.copy(
        userAuxiliaryData = viewModel.currentUser.value?.userAuxiliaryData?.copy(
            likedYouRewardedAdsWatchCount = if (viewModel.currentUser.value != null && viewModel.currentUser.value?.userAuxiliaryData?.likedYouRewardedAdsWatchCount != null) {
                viewModel.currentUser.value?.userAuxiliaryData?.likedYouRewardedAdsWatchCount!! + 1
            } else {
                // A null count stays null instead of starting at one.
                null
            }
        )
    )?.let {
        viewModel.userRepository.saveUser(it)
    }
    // LiveData values must be set on the main thread, and this step runs even when no user was
    // saved.
    withContext(Dispatchers.Main) {
        viewModel.likedYouAvailableEvent.value = true
    }
}
