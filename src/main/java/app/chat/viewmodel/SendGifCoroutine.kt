/*
 * Sends a GIF message by one of two paths. An existing, non-instant conversation that was not
 * opened from the match view goes to prependMessage while the socket is connected. Otherwise the
 * message goes through sendMessage and the outcome is handled on the main dispatcher. A Success
 * replaces the local message keyed by gifUrl with the server copy, and a thrown exception marks
 * that message failed.
 */
package app.chat.viewmodel

import api.response.ApiResult
import app.social.ConversationKind
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.chat.model.MessageModelResponse
import chatsocket.ChatWebSocket
import analytics2.AnalyticsEvent
import unnamed.AnalyticsLogger
import analytics2.TrackingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendGifCoroutine(
    private val viewModel: ConversationViewModel,
    private val message: MessageModel,
    private val gifUrl: String,
) {
    suspend fun invokeSuspend() {
        val conversation = viewModel.conversation
        // Existing, non-instant conversations go over the socket while it is connected
        if (
            conversation != null &&
            conversation.type != ConversationKind.INSTANT_CHAT.value &&
            !viewModel.conversation!!.isFromMatchView &&
            ChatWebSocket.isConnected()
        ) {
            // No server response is awaited on this path, so neither the replace nor the failure
            // handling below runs.
            ConversationViewModel.prependMessage(viewModel, message)
        } else {
            try {
                val result = viewModel.sendMessage(message)
                withContext(Dispatchers.Main) {
                    SendGifResponseHandler(result, viewModel, gifUrl).invokeSuspend()
                }
            } catch (throwable: Exception) {
                withContext(Dispatchers.Main) { SendGifFinisher(viewModel, gifUrl).invokeSuspend() }
            }
        }
    }

    internal
    class SendGifResponseHandler(
        private val result: ApiResult<MessageModelResponse>,
        private val viewModel: ConversationViewModel,
        private val gifUrl: String,
    ) {
        suspend fun invokeSuspend() {
            when (result) {
                is ApiResult.Success -> {
                    val messageModel = result.data.messageModel
                    val conversationToken = result.data.conversationToken
                    if (conversationToken != null) {
                        // A null token leaves the previously stored token in place.
                        viewModel.conversationToken = conversationToken
                    }
                    // For a conversation opened from the match view, the conversation id is taken
                    // from the returned message and one new conversation is logged.
                    if (viewModel.conversation?.isFromMatchView == true) {
                        viewModel.conversation?.userId?.let {
                            viewModel.conversationNameEvent.setValue(it)
                        }
                        viewModel.setConversationId(messageModel.conversationId)
                        AnalyticsLogger.logEvent(
                            TrackingEvent.CONVERSATION_COUNT.value,
                            1L,
                            AnalyticsEvent.NEW_CONVERSATIONS,
                        )
                    }
                    viewModel.replaceMessage(messageModel, gifUrl)
                    AnalyticsLogger.logEvent(TrackingEvent.MSG_COUNT.value, 1L, AnalyticsEvent.MESSAGES)
                }
                is ApiResult.Error -> Unit
                ApiResult.Loading -> Unit
            }
        }
    }

    internal
    class SendGifFinisher(
        private val viewModel: ConversationViewModel,
        private val gifUrl: String,
    ) {
        suspend fun invokeSuspend() {
            // The GIF URL is the key for finding the pending message, the same key replaceMessage
            // uses on success.
            viewModel.markMessageFailed(gifUrl)
        }
    }
}
