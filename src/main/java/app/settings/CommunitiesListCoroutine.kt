package app.settings

import api.response.ApiResult
import app.user.coroutines.getCommunities
import com.galleren.android.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

/**
 * Collects the repository's community results and publishes them to the view model's communities
 * value on the main thread. Only a Success result updates the list, and any other result is
 * ignored. A failure in the flow resets the list to empty.
 */
suspend fun communitiesListCoroutine(viewModel: SettingsViewModel) {
    viewModel.userRepository.getCommunities()
            .catch { cause ->
                cause.printStackTrace()
                // The value is assigned on the main dispatcher, because the assignment is a direct
                // setter and not a post.
                withContext(Dispatchers.Main) {
                    viewModel.communities.value = emptyList()
                }
            }
            .collect { result ->
                withContext(Dispatchers.Main) {
                    when (result) {
                        is ApiResult.Success -> {
                            viewModel.communities.value = result.data
                        }
                        else -> {}
                    }
                }
            }
}
