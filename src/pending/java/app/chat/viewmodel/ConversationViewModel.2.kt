package app.chat.viewmodel

import app.social.ConversationKind
import api.response.ApiResult
import chatsocket.ChatWebSocket
import com.galleren.android.chat.model.MessageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    class ConversationViewModel {
        suspend fun resendMessage(message: MessageModel) {
            val conversationLocal = conversation
            // Instant chats, flagged conversations and a closed socket go through the API instead
            val isSocketOpenNative =
                conversationLocal == null ||
                    conversationLocal.type == ConversationKind.INSTANT_CHAT.value ||
                    conversationLocal.bypassSocket ||
                    !ChatWebSocket.isConnected()

            // True selects the API route even though the name suggests an open socket; a null
            // conversation also goes this way.
            if (isSocketOpenNative) {
                try {
                    val result = sendMessage(message)

                    withContext(Dispatchers.Main) {
                        when (result) {
                            is ApiResult.Success -> {
                                val response = result.data
                                // A null token keeps the stored one.
                                if (response.conversationToken != null) {
                                    conversationToken = response.conversationToken
                                }
                                val newMessage = response.messageModel

                                // Copies the local id onto the server copy, which then replaces
                                // the entry keyed by the original message id.
                                newMessage.localId = message.localId
                                replaceMessage(newMessage, message.id)
                            }

                            is ApiResult.Error -> {
                            }

                            is ApiResult.Loading -> {
                            }
                        }
                    }
                } catch (_: Exception) {
                    // An exception from the send or the update marks the message failed.
                    withContext(Dispatchers.Main) {
                        markMessageFailed(message.id)
                    }
                }
            } else {
                prependMessage(message)
            }
        }
    }
