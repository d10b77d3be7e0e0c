/*
 * Fetches the counter for one configuration name and stores its first entry on LikedYouViewModel,
 * logging any upstream error instead of rethrowing it. When a counter arrives, its total becomes
 * pageIndex and its configured limit becomes pageSize.
 */
package app.chat.viewmodel

import app.log.Logs
import com.galleren.android.counters.data.models.CounterEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

internal class UnbluriedCounterCoroutine(
    private val viewModel: LikedYouViewModel,
    private val token: String,
) {
    suspend fun invokeSuspend() {
        viewModel.getUserCountersByConfNamesUseCase(
            listOf(token),
        ).catch { error -> UnbluriedCounterErrorHandler(error).invokeSuspend() }
            .collect(UnbluriedCounterCollector(viewModel))
    }

    class UnbluriedCounterErrorHandler(
        private val error: Throwable
    ) {
        suspend fun invokeSuspend() {
            Logs.broadcaster.logThrowable(error)
        }
    }

    class UnbluriedCounterCollector(
        private val viewModel: LikedYouViewModel
    ) : FlowCollector<List<CounterEntity>> {
        override suspend fun emit(counters: List<CounterEntity>) {
            // An empty list stores null and leaves pageIndex and pageSize unchanged, and a missing
            // configuration or limit gives a pageSize of 0.
            val counterEntity = counters.firstOrNull()
            viewModel.counterEntity = counterEntity
            if (counterEntity != null) {
                viewModel.pageIndex = counterEntity.total
                viewModel.pageSize = viewModel.counterEntity?.configuration?.limit ?: 0
            }
        }
    }
}
