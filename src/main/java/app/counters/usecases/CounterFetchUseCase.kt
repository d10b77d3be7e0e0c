/*
 * Wraps a private counters repository and declares no members of its own.
 */
package app.counters.usecases

class CounterFetchUseCase(
    private val repository: UserCountersRepository
)
