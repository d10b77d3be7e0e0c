package app.counters.usecases

/**
 * Holds the repository only and defines no reset operation here.
 */
class CounterResetUseCase(
    private val repository: UserCountersRepository
)
