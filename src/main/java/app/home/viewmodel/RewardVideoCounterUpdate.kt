/*
 * Writes boostUsed as the total of the counter entity named by the user's reward videos counter
 * configuration name.
 */
package app.home.viewmodel

suspend fun rewardVideoCounterUpdate(viewModel: HomeViewModel) {
    viewModel.counterEntities?.apply {
        val rewardVideosCN =
            viewModel.currentUser.value?.counterConfigurationNames?.rewardVideosCounterCN
        // No match saves nothing.
        find { it.configurationName == rewardVideosCN }?.copy(total = viewModel.boostUsed)
            ?.let { boostCounterEntity ->
                viewModel.updateUserCounterUseCase.save(boostCounterEntity)
            }
    }
}
