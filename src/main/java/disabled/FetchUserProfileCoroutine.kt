/*
 * Loads the user for DisabledViewModel in two steps: first from getCurrentUser, then from each
 * successful getUserProfile result. After each step it rebuilds the disabled reasons on the main
 * thread, so the screen fills before the network result arrives.
 */
package disabled

import api.response.ApiOutcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

suspend fun DisabledViewModel.fetchUserProfile() {
    user = userRepository.getCurrentUser()

    withContext(Dispatchers.Main) {
        this@fetchUserProfile.user?.let { localUser ->
            buildDisabledReasons(localUser)
        }
    }

    userRepository.getUserProfile(false)
        .catch { error -> withContext(Dispatchers.Main) { error.printStackTrace() } }
        .collect { result ->
            if (result is ApiOutcome.Success) {
                user = result.data
                withContext(Dispatchers.Main) {
                    this@fetchUserProfile.user?.let { localUser ->
                        buildDisabledReasons(localUser)
                    }
                }
            }
        }
}
