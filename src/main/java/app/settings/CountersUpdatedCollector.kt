/*
 * Terminal collector for counter flows that writes a debug log line for each emitted list and
 * ignores its contents.
 */
package app.settings

import app.log.Logs
import com.galleren.android.counters.data.models.CounterEntity
import kotlinx.coroutines.flow.FlowCollector

object CountersUpdatedCollector : FlowCollector<List<CounterEntity>> {
    override suspend fun emit(value: List<CounterEntity>) {
        Logs.debug("Counters updated")
    }
}
