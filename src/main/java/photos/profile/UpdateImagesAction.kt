/*
 * Sends the full list of profile picture identifiers to the repository and applies the follow-up
 * work when a Success arrives. On success it syncs user counters, optionally marks the stored
 * user's badge2 as not approved, flags the profile as changed, fires a refresh and updates profile
 * completion. Failures of the upload flow are only printed.
 */
package photos.profile

import app.log.Logs
import app.user.coroutines.updateAllUserPictures
import androidx.lifecycle.viewModelScope
import api.response.ApiResult
import com.galleren.android.settings.fragments.Badge2Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow

internal class UpdateImagesAction(
    private val images: List<String>?,
    private val viewModel: ProfilePhotosViewModel,
    private val reload: Boolean
) {
    suspend fun execute() {
        // A null or empty list returns at once, with no request and no state change.
        if (images.isNullOrEmpty()) {
            return
        }

        // The flow's own collector is handed to updateAllUserPictures, so whatever that call emits
        // is what collect receives below.
        flow { viewModel.userRepository.updateAllUserPictures(images, this) }
            .catch {
                // Exceptions are only printed; the user sees no message and no state is rolled
                // back.
                it.printStackTrace()
            }
            .collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is ApiResult.Success -> {

                            // The counter sync is collected to completion inside the main-thread
                            // context, so the steps below wait for it.
                            viewModel.syncUserCountersUseCase.repository.syncUserCounters()
                                .catch {
                                    Logs.broadcaster.logThrowable(it)
                                }
                                .collect {
                                    Logs.broadcaster.debug("Counters updated")
                                }

                            if (reload) {
                                // The save is launched separately on IO in the view model scope
                                // and is not awaited, so it may finish after the refresh below.
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    viewModel.userLiveData.value?.let {
                                        it.badge2 = Badge2Status.NOT_APPROVED.status
                                        viewModel.userRepository.saveUser(it)
                                    }
                                }
                            }

                            viewModel.updateChangedState()
                            viewModel.refreshEvent.value = null
                            viewModel.userRepository.updateProfileCompletionInClevertap()
                        }
                        is ApiResult.Error -> {
                        }
                        ApiResult.Loading -> {
                        }
                    }
                }
            }
    }

}
