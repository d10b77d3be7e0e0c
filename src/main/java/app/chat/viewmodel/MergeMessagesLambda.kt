/*
 * Merges a fetched page of messages into the conversation view model, updating its token only when
 * the response carries one.
 */
package app.chat.viewmodel

import api.response.ApiResult
import com.galleren.android.chat.model.ConversationListResponseModel

class MergeMessagesLambda(private val result: ApiResult<ConversationListResponseModel>,
                          private val viewModel: ConversationViewModel) {

    suspend operator fun invoke() {
        // The result must be Success; any other type throws ClassCastException here.
        val conversationToken = (result as ApiResult.Success).data.conversationToken
        if(conversationToken != null) {
            viewModel.conversationToken = conversationToken
        }
        // Fetched messages come first and held ones after, so fetched [a, b] and held [c] give [a,
        // b, c] to mergePendingMessages.
        val newMessages = ArrayList((result as ApiResult.Success).data.messageList)
        newMessages.addAll(viewModel.messages)
        viewModel.mergePendingMessages(newMessages)
    }
}
