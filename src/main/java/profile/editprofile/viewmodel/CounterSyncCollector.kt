package profile.editprofile.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.log.a_2

object CounterSyncCollector : FlowCollector<List<*>> {
    /**
     * The emitted list is ignored. Each emission only logs a message.
     */
    override suspend fun emit(value: List<*>) {
        a_2.a.b("Counters updated")
    }
}
