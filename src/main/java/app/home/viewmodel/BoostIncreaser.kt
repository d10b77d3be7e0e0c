/*
 * Looks up the counter entity that belongs to the current user's boost counter and saves a copy of
 * it whose total is set to rewindUsed.
 */
package app.home.viewmodel

internal class BoostIncreaser(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        // If there are no counter entities or none matches the boost name, nothing is saved.
        viewModel.counterEntities?.let {
            val boostEntity = it.firstOrNull { entity ->
                entity.configurationName == viewModel.currentUser.value?.counterConfigurationNames?.boostCounterCN
            }
            if (boostEntity != null) {
                val count = viewModel.rewindUsed
                // copy keeps every other field and replaces only total.
                viewModel.updateUserCounterUseCase.save(boostEntity.copy(total = count))
            }
        }
    }
}
