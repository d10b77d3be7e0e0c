/*
 * Writes likedYouUsed as the total of the counter entity named by the user's undo counter
 * configuration name.
 */
package app.home.viewmodel

suspend fun undoCounterUpdate(viewModel: HomeViewModel) {
    viewModel.counterEntities?.apply {
        val undoCounterCN = viewModel.currentUser.value?.counterConfigurationNames?.undoCounterCN
        // No match saves nothing.
        find { it.configurationName == undoCounterCN }?.copy(total = viewModel.likedYouUsed)
            ?.let { undosCounterEntity ->
                viewModel.updateUserCounterUseCase.save(undosCounterEntity)
            }
    }
}
