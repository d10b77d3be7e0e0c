/*
 * Fetches a page of a conversation's messages and passes the outcome to the conversation view
 * model on the main dispatcher. invoke builds a flow from GetMessagesCoroutine using the view
 * model's current conversation token. PreviousMessagesCollector merges Success results through
 * MergeMessagesLambda. An exception thrown while fetching goes to PreviousMessagesErrorHandler.
 * Loading and Error results are dropped, so a failure reaches the error path only when it is
 * thrown.
 */
package app.chat.viewmodel

import android.os.Handler
import android.os.Looper
import api.response.ApiResult
import app.chat.repository.GetMessagesCoroutine
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationListResponseModel
import com.galleren.android.exceptions.ConversationsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import unnamed.LogHelper

class ConversationPreviousMessagesLambda(private val viewModel: ConversationViewModel,
                                         private val conversationId: String,
                                         private val token: String?) {

    suspend operator fun invoke() {
        // Pages by token alone; the older-page cursor is left null.
        val repository = GetMessagesCoroutine(viewModel.chatRepository,
            viewModel.conversationToken, conversationId,
            beforeId = null, afterId = token)
        // catch only sees exceptions raised upstream of it, so a failure inside the collector is
        // not handled here and propagates out of invoke.
        flow(repository)
            .catch { error -> PreviousMessagesErrorHandler(viewModel).invoke(error) }
            .collect(PreviousMessagesCollector(viewModel))
    }

    class PreviousMessagesErrorHandler(private val viewModel: ConversationViewModel) {
        /**
         * Switches to the main dispatcher before the error lambda runs, because it sets view model
         * events.
         */
        suspend operator fun invoke(error: Throwable) = withContext(Dispatchers.Main) {
            PreviousMessagesErrorLambda(viewModel, error).invoke()
        }

        class PreviousMessagesErrorLambda(private val viewModel: ConversationViewModel,
                                          private val error: Throwable) {
            suspend operator fun invoke() {
                if(error is ConversationsException) {
                    // A ConversationsException only fires the conversation error event, with null
                    // as its value, and skips the no-internet message.
                    viewModel.conversationErrorEvent.setValue(null)
                } else {
                    // Every other error is reported with the no-internet string, posted with a new
                    // main-looper Handler. The snackbar event is then set to PREVIOUS_ITEMS so the
                    // UI knows which load failed.
                    LogHelper.postEvent(R.string.no_internet, 0, Handler(Looper.getMainLooper()))
                    viewModel.snackbarEvent.setValue(ConversationItemSource.PREVIOUS_ITEMS)
                }
            }
        }
    }

    class PreviousMessagesCollector(private val viewModel: ConversationViewModel) : FlowCollector<ApiResult<ConversationListResponseModel>> {
        override suspend fun emit(value: ApiResult<ConversationListResponseModel>) {
            when(value) {
                is ApiResult.Success -> withContext(Dispatchers.Main) {
                    // Only Success reaches MergeMessagesLambda, which casts its result to Success
                    // without checking.
                    MergeMessagesLambda(value, viewModel).invoke()
                }
                is ApiResult.Error -> {}
                is ApiResult.Loading -> {}
            }
        }
    }
}
