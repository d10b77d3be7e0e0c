/*
 * Saves the cached boost counter, matched by the user's configuration name, with its total
 * replaced by rewindUsed.
 */
package app.home.viewmodel

suspend fun HomeViewModel.decreaseBoost() {
    counterEntities?.let { entities ->
        entities.firstOrNull { it.configurationName == currentUser.value?.counterConfigurationNames?.boostCounterCN }
            ?.let { boostCounterEntity ->
                updateUserCounterUseCase.save(boostCounterEntity.copy(total = rewindUsed))
            }
    }
}
