/*
 * Loads the next page of matches as a flow and sends both outcomes back to the main dispatcher.
 * Each emitted ApiResult goes to MatchesPageApplier along with the refresh flag, while any
 * upstream exception is printed and ends the load-more state.
 */
package app.chat.viewmodel

import api.response.ApiResult
import com.galleren.android.exceptions.NoConnectivityException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.chat.repository.matchesSuspend
import app.social.UserMatchesResponse

internal class LoadMoreMatchesCoroutine(
    private val viewModel: MatchesTabViewModel,
    private val lastMatchId: String,
    private val cursor: String,
    private val refresh: Boolean,
) {
    suspend fun invokeSuspend() {
        flow {
            matchesSuspend(
                false,
                refresh,
                viewModel.chatRepository,
                lastMatchId,
                cursor,
            )
        }.catch { error -> LoadMoreMatchesErrorHandler(viewModel, error).invokeSuspend() }
            .collect(LoadMoreMatchesCollector(viewModel, refresh))
    }

    class LoadMoreMatchesErrorHandler(
        private val viewModel: MatchesTabViewModel,
        private val error: Throwable
    ) {
        suspend fun invokeSuspend() {
            withContext(Dispatchers.Main) { LoadMoreMatchesErrorCoroutine(viewModel, error).invokeSuspend() }
        }

        class LoadMoreMatchesErrorCoroutine(
            private val viewModel: MatchesTabViewModel,
            private val error: Throwable
        ) {
            suspend fun invokeSuspend() {
                error.printStackTrace()
                // The load-more flag is reset here because a failed request emits no result for
                // MatchesPageApplier to handle.
                viewModel.setLoadingMore(false)
                val isNoConnectivity = error is NoConnectivityException
            }
        }
    }

    class LoadMoreMatchesCollector(
        private val viewModel: MatchesTabViewModel,
        private val refresh: Boolean
    ) : FlowCollector<ApiResult<UserMatchesResponse>> {
        override suspend fun emit(result: ApiResult<UserMatchesResponse>) {
            // Each result is handled on the main dispatcher, so MatchesPageApplier updates
            // view-model state on the main thread.
            withContext(Dispatchers.Main) { MatchesPageApplier(result, viewModel, refresh).run() }
        }
    }
}
