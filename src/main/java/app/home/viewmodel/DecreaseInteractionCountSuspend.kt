/*
 * Saves a copy of the cached counter matching the user's interaction counter name, with total set
 * to swipeUsed; no match saves nothing.
 */
package app.home.viewmodel

suspend fun HomeViewModel.decreaseIntercationCount() {
    counterEntities?.let { entities ->
        entities.firstOrNull { it.configurationName == currentUser.value?.counterConfigurationNames?.interactionCounterCN }
            ?.let { interactionCounterEntity ->
                updateUserCounterUseCase.save(interactionCounterEntity.copy(total = swipeUsed))
            }
    }
}
