/*
 * Reads the current user from the repository and posts it to userLiveData.
 */
package app.home.viewmodel

internal class UserFromDbLoader(private val viewModel: HomeViewModel) {
    operator fun invoke() {
        // postValue lets this run off the main thread.
        viewModel.userLiveData.postValue(viewModel.userRepository.getCurrentUser())
    }
}
