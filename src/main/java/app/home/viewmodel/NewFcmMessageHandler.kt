/*
 * Applies an incoming push message to the home screen only when it is newer than the stored
 * conversation, then makes sure the chat socket is connected. The database read runs on the
 * caller's context, while the view-model update is switched to the main thread.
 */
package app.home.viewmodel

import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.MessageModel
import chatsocket.ChatWebSocket
import chatsocket.reConnectWebSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.java_websocket.enums.ReadyState

class NewFcmMessageHandler(
    private val viewModel: HomeViewModel,
    private val model: ConversationModel,
    private val message: MessageModel
) {
    suspend operator fun invoke() {
        val existingConversation =
            viewModel.chatRepository.conversationsDao.getConversationById(model.id!!)
        if (existingConversation == null) {
            withContext(Dispatchers.Main) {
                viewModel.handleIncomingMessage(model, message)
            }
        } else if (existingConversation.lastMessageTime < model.lastMessageTime) {
            withContext(Dispatchers.Main) {
                viewModel.handleIncomingMessage(model, message)
            }
        } else {
            // Messages whose time is not later than the stored one are dropped, and the socket is
            // left untouched.
            return
        }
        // A null client passes this check because its ready state reads as null, so it gets a
        // fresh connection instead of a reconnect.
        if (ChatWebSocket.webSocketClient?.readyState != ReadyState.CLOSING) {
            if (ChatWebSocket.webSocketClient != null) {
                ChatWebSocket.scope.launch {
                    reConnectWebSocket()
                    //Reconnect WebSocket if it's not closing
                }
            } else {
                ChatWebSocket.connectWebSocket()
            }
        }
    }
}
