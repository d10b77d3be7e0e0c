/*
 * Applies a fetched full message to the view model's list. On success it finds the listed entry
 * with the same id and swaps in a copy carrying the fetched id, time and content, with the cut
 * flag cleared. It then notifies observers and persists the copy; loading and error results change
 * nothing.
 */
package app.chat.viewmodel

import api.response.ApiResult
import com.galleren.android.chat.model.MessageModel

internal class ContentCutUpdateLambda(
    private val result: ApiResult<MessageModel>,
    private val viewModel: ConversationViewModel
) {

    fun run() {
        when (result) {
            is ApiResult.Success -> {

                val messageId: String = result.data.id
                val messageDb: MessageModel = result.data
                val messages = viewModel.messages

                if (messages.isNullOrEmpty()) {
                    return
                }

                var trueIndex = -1
                // The labelled run lets return@iterator leave forEachIndexed at the first match;
                // when no entry has the id, trueIndex stays -1 and the update is skipped.
                run iterator@ {
                    messages.forEachIndexed { index: Int, messageModel: MessageModel ->
                        if (messageModel.id == messageId) {
                            trueIndex = index
                            return@iterator
                        }
                    }
                }
                if (trueIndex == -1) return
                val originalMessage: MessageModel = messages[trueIndex]
                // localId is filled from the fetched message's conversationId, and every other
                // field keeps the listed message's value.
                val message: MessageModel = originalMessage.copy(
                    id = messageDb.id,
                    time =  messageDb.time,
                    content = messageDb.content,
                    localId = messageDb.conversationId,
                    isContentCut = false
                )

                messages[trueIndex] = message
                // The same copy is both shown and persisted, so the list and storage hold
                // identical data.
                viewModel.messages = messages
                viewModel.listChanged.postValue(null)
                viewModel.persistMessage(message)
            }

            is ApiResult.Loading -> {}
            is ApiResult.Error -> {}
        }
    }
}
