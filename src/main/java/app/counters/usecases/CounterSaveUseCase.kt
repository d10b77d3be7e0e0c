/*
 * Saves one counter entity by handing it straight to the repository's suspend saveCounter.
 */
package app.counters.usecases

import com.galleren.android.counters.data.models.CounterEntity

class CounterSaveUseCase(
    private val repository: UserCountersRepository
) {
    suspend fun save(data: CounterEntity) {
        repository.saveCounter(data)
    }
}
