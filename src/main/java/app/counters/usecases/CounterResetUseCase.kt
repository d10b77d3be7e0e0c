package app.counters.usecases

import com.galleren.android.counters.data.models.CounterEntity
import kotlinx.coroutines.flow.Flow

/**
 * Counters by configuration name: the stored ones first, then the server's.
 */
class CounterResetUseCase(
    val repository: UserCountersRepository
) {
    operator fun invoke(names: List<String>): Flow<List<CounterEntity>> = repository.getUserCounters(names)
}
