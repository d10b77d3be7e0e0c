/*
 * Ignores the emitted list's contents and writes one debug log line per emission.
 */
package profile.editprofile.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

object CounterSyncCollector : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        Timber.Forest.d("Counters updated")
    }
}
