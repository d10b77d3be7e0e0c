/*
 * Writes chatUsed as the total of the counter entity named by the user's instachat counter
 * configuration name.
 */
package app.home.viewmodel

suspend fun instaChatInteractionIncrement(viewModel: HomeViewModel) {
    viewModel.counterEntities?.apply {
        val instaChatCN =
            viewModel.currentUser.value?.counterConfigurationNames?.instachatCounterCN
        // No match saves nothing.
        find { it.configurationName == instaChatCN }?.copy(total = viewModel.chatUsed)
            ?.let { instaChatCounterEntity ->
                viewModel.updateUserCounterUseCase.save(instaChatCounterEntity)
            }
    }
}
