/*
 * Exposes a counters repository publicly and declares no members of its own.
 */
package app.counters.usecases

class CounterLoadUseCase(
    val repository: UserCountersRepository
)
