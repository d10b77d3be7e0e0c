package app.counters.usecases

/**
 * Reads one stored counter by its id.
 */
class CounterSyncUseCase(
    private val repository: UserCountersRepository
) {
    fun getCounter(id: String) = repository.observeCounter(id)
}
