/*
 * Sends a chat message and feeds the outcome back into the conversation view model. Some
 * conversations skip the request: an existing, non-instant one that was not opened from the match
 * view, while the socket is connected. For those, the message is only prepended through
 * prependMessage. All others go through viewModel.sendMessage. Both the result and any thrown
 * exception are handled on Dispatchers.Main.
 */
package app.chat.viewmodel

import api.response.ApiResult
import app.social.ConversationKind
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import chatsocket.ChatWebSocket
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.chat.model.MessageModelResponse
import com.galleren.android.exceptions.MatchNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AnalyticsLogger

class SendMessageJob(
    private val viewModel: ConversationViewModel,
    private val message: MessageModel,
    private val content: String,
) {
    suspend fun run() {
        // Existing, non-instant conversations go over the socket while it is connected
        if (viewModel.conversation != null &&
            viewModel.conversation?.type != ConversationKind.INSTANT_CHAT.value
        ) {
            // Both conditions are needed to skip the request. A conversation from the match view,
            // or a disconnected socket, falls through to sendMessage even when the chat already
            // exists.
            if (!viewModel.conversation!!.isFromMatchView && ChatWebSocket.isConnected()) {
                ConversationViewModel.prependMessage(viewModel, message)
                return
            }
        }

        try {
            val result = viewModel.sendMessage(message)
            withContext(Dispatchers.Main) {
                SendMessageResultHandler(result, viewModel, content).run()
            }
        } catch (e: Exception) {
            // Only exceptions land here. An ApiResult.Error returned normally is ignored by
            // SendMessageResultHandler, so it never marks the message failed.
            withContext(Dispatchers.Main) {
                SendMessageErrorHandler(e, viewModel, content).run()
            }
        }
    }

    class SendMessageResultHandler(
        private val result: ApiResult<MessageModelResponse>,
        private val viewModel: ConversationViewModel,
        private val content: String,
    ) {
        suspend fun run() {
            when (result) {
                is ApiResult.Success -> {
                    val messageModel = result.data.messageModel
                    // A null token leaves the current conversationToken unchanged.
                    result.data.conversationToken?.let {
                        viewModel.conversationToken = it
                    }
                    // Only a match-view conversation gets bound to the server's conversation id
                    // here and is counted as a new conversation.
                    if (viewModel.conversation?.isFromMatchView == true) {
                        viewModel.conversation?.userId?.let {
                            viewModel.conversationNameEvent.setValue(it)
                        }
                        // Remove highlighted message
                        val highlighted = viewModel.messages.find { it.isHighlighted }
                        if (highlighted != null) {
                            viewModel.messages.remove(highlighted)
                        }
                        viewModel.setConversationId(messageModel.conversationId)
                        AnalyticsLogger.logEvent(TrackingEvent.CONVERSATION_COUNT.value, 1L, AnalyticsEvent.NEW_CONVERSATIONS)
                    }
                    // replaceMessage receives the server's message model together with the
                    // original text, and this runs for every successful send.
                    viewModel.replaceMessage(messageModel, content)
                    AnalyticsLogger.logEvent(TrackingEvent.MSG_COUNT.value, 1L, AnalyticsEvent.MESSAGES)
                }
                is ApiResult.Error -> Unit
                is ApiResult.Loading -> Unit
            }
        }
    }

    class SendMessageErrorHandler(
        private val exception: Exception,
        private val viewModel: ConversationViewModel,
        private val content: String,
    ) {
        suspend fun run() {
            // A missing match does not mark the message failed. It only emits the user id on
            // avatarEvent, and does nothing when the conversation or its userId is null.
            if (exception is MatchNotFoundException) {
                viewModel.conversation?.userId?.let { viewModel.avatarEvent.setValue(it) }
            } else {
                viewModel.markMessageFailed(content)
            }
        }
    }
}
