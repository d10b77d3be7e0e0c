/*
 * Writes swipeUsed as the total of the counter entity named by the user's interaction counter
 * configuration name.
 */
package app.home.viewmodel

suspend fun horizontalInteractionCounterUpdate(viewModel: HomeViewModel) {
    viewModel.counterEntities?.apply {
        val interactionCounterCN =
            viewModel.currentUser.value?.counterConfigurationNames?.interactionCounterCN
        // Without a matching entity, nothing is saved.
        find { it.configurationName == interactionCounterCN }?.copy(total = viewModel.swipeUsed)
            ?.let { interactionsCounterEntity ->
                viewModel.updateUserCounterUseCase.save(interactionsCounterEntity)
            }
    }
}
