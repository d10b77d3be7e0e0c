/*
 * Sends a like for one message and, on a success that carries a conversation token, stores that
 * token on the view model.
 */
package app.chat.viewmodel

import api.response.ApiResult
import app.chat.repository.likeMessage
import com.galleren.android.chat.model.MessageModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LikeMessageCoroutine(private val viewModel: ConversationViewModel, private val message: MessageModel) {
    suspend operator fun invoke() {
        with(viewModel.chatRepository) {
            // The empty catch swallows any exception from the request, so a failure leaves the
            // token unchanged and never reaches the caller.
            flow { likeMessage(this@with, viewModel.conversationToken, message) }.catch {}
                .collect {
                    if (it is ApiResult.Success) {
                        it.data.conversationToken?.let { token ->
                            viewModel.conversationToken = token
                        }
                    }
                }
        }
    }

}
