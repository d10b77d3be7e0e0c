/*
 * Sends the delete-like request for one message with the view model's current conversation token
 * and passes each emitted result to DeleteLikeMessageCollector.
 */
package app.chat.viewmodel

import com.galleren.android.chat.model.MessageModel
import kotlinx.coroutines.flow.catch

internal class DeleteLikeMessageCoroutine(
    private val viewModel: ConversationViewModel,
    private val message: MessageModel
) {

    suspend operator fun invoke() {
        viewModel.chatRepository.deleteLikeMessage(viewModel.conversationToken, message)
            .catch { DeleteLikeMessageErrorHandler()() }
            .collect(DeleteLikeMessageCollector(viewModel))
    }
}
