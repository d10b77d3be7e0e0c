/*
 * Fetches user counters from the repository and stores them on HomeViewModel, either as the whole
 * set or as one counter picked by configuration name. The fetched counters are then passed to
 * updateCounterLimits. Flow errors are logged and end collection without being rethrown.
 */
package app.home.viewmodel

import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class UserCountersFetcher(
    private val configurationName: String?,
    private val model: UserModel,
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        // A given name yields a one-element request; otherwise all thirteen configuration names
        // from the user model are requested.
        val counterNames = configurationName?.let { listOf(it) }
            ?: model.counterConfigurationNames.let {
                listOf(
                    it.interactionCounterCN,
                    it.instachatCounterCN,
                    it.boostCounterCN,
                    it.undoCounterCN,
                    it.unblurCounterCN,
                    it.flyCounterCN,
                    it.nameChangeCounterCN,
                    it.communityCN,
                    it.birthdayCounterCN,
                    it.genderCounterCN,
                    it.superlikeCounterCN,
                    it.rewardVideosCounterCN,
                    it.rewardedAdUnblurCounterCN
                )

            }
        viewModel.getUserCountersByConfNamesUseCase.repository.getUserCounters(counterNames).catch { Timber.Forest.e(it) }
            .collect { counters ->
                if (configurationName.isNullOrEmpty()) {
                    viewModel.counterEntities = counters
                } else if (viewModel.counterEntities != null) {
                    val existingCounter =
                        viewModel.counterEntities!!.find { it.configurationName == configurationName }
                    if (existingCounter != null) {
                        viewModel.counterEntities =
                            viewModel.counterEntities?.toMutableList()?.apply {
                                remove(existingCounter)
                                add(counters.first())
                            }
                    }
                }
                viewModel.updateCounterLimits(counters, model)
            }
    }
}
