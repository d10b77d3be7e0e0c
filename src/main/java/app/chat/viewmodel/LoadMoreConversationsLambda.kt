/*
 * Requests the next page of conversations for the matches tab and passes each result to the view
 * model on the main dispatcher. invoke wraps conversationsSuspend in a flow, passing false as its
 * first argument and forwarding isRefresh, the token and the conversation id. Each emitted
 * ApiResult goes through LoadMoreCollector to LoadMoreConversationsResultHandler. A thrown
 * exception goes instead to LoadMoreErrorHandler, which clears the loading state.
 */
package app.chat.viewmodel

import api.response.ApiResult
import app.chat.repository.conversationsSuspend
import app.social.ConversationsResponse
import com.galleren.android.exceptions.NoConnectivityException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class LoadMoreConversationsLambda(private val viewModel: MatchesTabViewModel,
                                  private val token: String,
                                  private val conversationId: String,
                                  private val isRefresh: Boolean) {

    suspend operator fun invoke() {
        // The explicit type gives the block a FlowCollector receiver, which the flow builder
        // requires.
        val request: suspend FlowCollector<ApiResult<ConversationsResponse>>.() -> Unit = { conversationsSuspend(false, isRefresh, viewModel.chatRepository, token, conversationId) }
        // As with any flow catch, only exceptions from the request side are handled; a failure in
        // the result handler escapes invoke.
        flow(request)
            .catch { error -> LoadMoreErrorHandler(viewModel).invoke(error) }
            .collect(LoadMoreCollector(viewModel, isRefresh))
    }

    class LoadMoreErrorHandler(private val viewModel: MatchesTabViewModel) {
        suspend operator fun invoke(error: Throwable) = withContext(Dispatchers.Main) {
            LoadMoreErrorLambda(viewModel, error).invoke()
        }

        class LoadMoreErrorLambda(private val viewModel: MatchesTabViewModel,
                                  private val error: Throwable) {
            operator fun invoke() {
                error.printStackTrace()
                // Loading is switched off for every failure. Only NoConnectivityException also
                // raises the no-connectivity event; any other error is just printed.
                viewModel.setLoading(false)
                if(error is NoConnectivityException) {
                    viewModel.noConnectivityEvent.setValue(true)
                }
            }
        }
    }

    class LoadMoreCollector(private val viewModel: MatchesTabViewModel,
                            private val isRefresh: Boolean) :
        FlowCollector<ApiResult<ConversationsResponse>> {

        /**
         * Every emission, including Loading and Error, is passed to LoadMoreConversationsResultHandler on the
         * main dispatcher, and isRefresh is kept with it.
         */
        override suspend fun emit(value: ApiResult<ConversationsResponse>) {
            withContext(Dispatchers.Main) {
                LoadMoreConversationsResultHandler(value, viewModel, isRefresh).invokeSuspend()
            }
        }
    }
}
