/*
 * Fetches user counters and stores them on the view model. With no configuration name, it asks for
 * the four counters named by the user's configuration and replaces the whole stored list. With a
 * name, it asks for that one counter and swaps it into the stored list.
 */
package app.settings

import com.galleren.android.base.models.UserModel
import com.galleren.android.settings.SettingsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import app.log.Logs

internal class UserCountersCoroutine(
    private val configurationName: String?,
    private val user: UserModel,
    private val viewModel: SettingsViewModel
) {
    suspend fun run() {
        viewModel.getUserCountersUseCase.repository.getUserCounters(
            configurationName?.let {
                listOf(it)
            } ?: listOf(
                user.counterConfigurationNames.nameChangeCounterCN,
                user.counterConfigurationNames.genderCounterCN,
                user.counterConfigurationNames.birthdayCounterCN,
                user.counterConfigurationNames.communityCN
            )
        ).catch { error ->
            Logs.broadcaster.logThrowable(error)
        }.collect { counters ->
            if (configurationName.isNullOrEmpty()) {
                viewModel.counters = counters
            } else {
                // Swap the stored counter for the refreshed one
                viewModel.counters?.let { storedCounters ->
                    val oldCounter = storedCounters.find { it.configurationName == configurationName }
                    // If nothing is stored, or no stored counter has this configuration name, the
                    // refreshed counter is dropped.
                    oldCounter?.let {
                        viewModel.counters = viewModel.counters?.toMutableList()?.apply {
                            remove(oldCounter)
                            // Takes the first fetched counter, so an empty response throws
                            // NoSuchElementException.
                            add(counters.first())
                        }
                    }
                }
            }
        }
    }
}
