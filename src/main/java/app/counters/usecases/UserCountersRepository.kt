/*
 * The counter store contract: a suspend save, and flows that list counters by ids, sync them, and
 * observe several or a single counter.
 */
package app.counters.usecases

import com.galleren.android.counters.data.models.CounterEntity
import kotlinx.coroutines.flow.Flow

interface UserCountersRepository {
    fun getUserCounters(userIds: List<String>): Flow<List<CounterEntity>>
    suspend fun saveCounter(counters: CounterEntity)
    fun syncUserCounters(): Flow<List<CounterEntity>>
    fun observeCountersByIds(ids: List<String>): Flow<List<CounterEntity>>
    fun observeCounter(userId: String): Flow<CounterEntity?>
}
