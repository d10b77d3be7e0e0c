package app.counters.usecases

/**
 * Holds the repository only and defines no sync operation here.
 */
class CounterSyncUseCase(
    private val repository: UserCountersRepository
)
