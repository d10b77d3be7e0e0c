/*
 * Serves as the collector that DisabledViewModel.updateUserCounter passes to the counter flow,
 * saving an updated copy of each emitted counter.
 */
package disabled

import app.util.AppUtils
import com.galleren.android.counters.data.models.CounterEntity
import com.galleren.android.counters.data.models.CounterInfo
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

// Increments the counter total and moves its reset time two days ahead
class UpdateCounterCollector(private val viewModel: DisabledViewModel) : FlowCollector<CounterEntity?> {
    override suspend fun emit(value: CounterEntity?) {
        // Null emissions save nothing. A total of 3 is saved as 4, and the other fields are copied
        // unchanged.
        value?.also { entity ->
            viewModel.updateUserCounterUseCase.save(
                entity.copy(
                    total = entity.total + 1,
                    counter = entity.counter.copy(resetTime = AppUtils.addCalendarField(Calendar.DAY_OF_YEAR, System.currentTimeMillis(), 2))
                ))
        }
    }
}
