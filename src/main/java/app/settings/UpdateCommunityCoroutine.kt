/*
 * Syncs the user's counters through the repository and logs a debug line for each emission. Any
 * error is logged, which ends the collection.
 */
package app.settings

import com.galleren.android.settings.SettingsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import app.log.Logs

internal class UpdateCommunityCoroutine(private val viewModel: SettingsViewModel) {
    suspend fun run() {
        viewModel.syncUserCountersUseCase.repository.syncUserCounters()
            .catch { error ->
                Logs.broadcaster.logThrowable(error)
            }.collect {
                Logs.broadcaster.debug("Counters updated")
            }
    }
}
