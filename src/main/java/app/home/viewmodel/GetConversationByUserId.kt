/*
 * Waits one second, then asks the chat repository for the conversation with the given user. The
 * result is handed to the view model on Dispatchers.Main. A Success goes to ConversationUpdate
 * together with the callback. An Error result and an exception thrown by the request both set
 * ghostModeEvent to true, and the exception's stack trace is printed first. Any other result kind
 * is dropped.
 */
package app.home.viewmodel

import api.response.ApiResult
import app.chat.repository.conversationByUserIdSuspend
import app.data.models.HasChatModel
import com.galleren.android.chat.model.SingleConversationResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class GetConversationByUserId(
    private val viewModel: HomeViewModel,
    private val userId: String,
    private val callback: HasChatModel
) {
    class ConversationCollector(
        private val viewModel: HomeViewModel,
        private val callback: HasChatModel
    ) :
        FlowCollector<ApiResult<SingleConversationResponseBody>> {
        override suspend fun emit(value: ApiResult<SingleConversationResponseBody>) {
            // Each ApiResult subtype other than Success and Error falls into the empty else branch
            // and is ignored.
            when (value) {
                is ApiResult.Success -> {
                    // Only the view-model update runs on Main; emit returns to the collecting
                    // context afterwards.
                    withContext(Dispatchers.Main) {
                        ConversationUpdate(viewModel, value, callback).run()
                    }
                }

                is ApiResult.Error -> {
                    withContext(Dispatchers.Main) {
                        ErrorFlagCoroutine(viewModel).run()
                    }
                }

                else -> {}
            }
        }
    }

    class ConversationErrorHandler(private val viewModel: HomeViewModel) {
        suspend fun handle(exception: Throwable) {
            exception.printStackTrace()
            withContext(Dispatchers.Main) {
                ConversationErrorFlagCoroutine(viewModel).run()
            }
        }

        /**
         * This class has the same effect as ErrorFlagCoroutine.
         */
        class ConversationErrorFlagCoroutine(private val viewModel: HomeViewModel) {
            fun run() {
                viewModel.ghostModeEvent.value = true
            }
        }
    }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    suspend fun run() {
        var userIdLambda = userId
        // The delay suspends and can be cancelled, so a cancelled scope never sends the request.
        delay(1000L)
        val conversationLambdaFlow = flow {
            // No conversation exists yet, so there is no stored conversation token to send.
            conversationByUserIdSuspend(
                viewModel.chatRepository,
                "",
                userIdLambda
            )
        }
        // The catch handler runs after the repository call fails. The flow then completes, so
        // ConversationCollector receives nothing for that failure.
        conversationLambdaFlow
            .catch { exception -> ConversationErrorHandler(viewModel).handle(exception) }
            .collect(ConversationCollector(viewModel, callback))
    }
}
