/*
 * Applies an incoming socket message to a fetched conversation. It copies the message's content,
 * sender, time and type into the conversation, marks it unseen and sets or clears its
 * outgoing-call flag for call-permission messages. It then moves the conversation to the head of
 * the instant-chat or active list, depending on its type, and updates the pending and
 * new-conversation flags before inserting it.
 */
package app.home.viewmodel

import api.response.ApiResult
import app.social.ConversationKind
import app.social.MessageType
import com.galleren.android.api.socket.model.WebSocketMessageModel
import com.galleren.android.api.socket.model.mapToMessageModel
import com.galleren.android.chat.model.ConversationModel

internal fun HomeViewModel.newWebSocketMessage(
    conversationResult: ApiResult<ConversationModel>,
    message: WebSocketMessageModel)
{
    // Throws ClassCastException unless the result is a Success.
    val conversationValue = (conversationResult as ApiResult.Success).data

    //Update conversation model
    val messageModel = message.mapToMessageModel()
    conversationValue.apply {
        lastMessageText = messageModel.content
        lastMessageSender = messageModel.senderUserId
        lastMessageTime = messageModel.time
        lastMessageType = messageModel.type
        seen = 0
        if(messageModel.type == MessageType.CALLS_ALLOWED.value){
            areOutgoingCallsAllowed = true
        }else if(messageModel.type == MessageType.CALLS_DISALLOWED.value){
            areOutgoingCallsAllowed = false
        }
    }

    //Update conversation list
    val isInstantChat = conversationValue.type == ConversationKind.INSTANT_CHAT.value
    // The current list is reused only when the list for this conversation's type is non-empty;
    // otherwise a one-element list replaces it.
    val updatedList = if ((!isInstantChat && !activeConversations.value.isNullOrEmpty()) || (conversationValue.type == ConversationKind.INSTANT_CHAT.value && !instantChatConversations.value.isNullOrEmpty())) {
        val conversationArray = if(conversationValue.type == ConversationKind.INSTANT_CHAT.value) instantChatConversations.value else activeConversations.value
        val updatedArrayList = ArrayList(conversationArray!!)
        val matchingConversation = updatedArrayList.find { it.id == conversationValue.id }
        // An existing entry with the same id is removed and the conversation is re-added at index
        // 0, so it never appears twice; for example, [A, B, C] receiving B gives [B, A, C].
        if(matchingConversation != null){
            updatedArrayList.remove(matchingConversation)
            updatedArrayList.add(0, conversationValue)
        }else{
            updatedArrayList.add(0, conversationValue)
        }
        updatedArrayList
    } else {
        val newArrayList = arrayListOf(conversationValue)
        newArrayList
    }

    if(conversationValue.type != ConversationKind.INSTANT_CHAT.value){
        activeConversations.value = updatedList
        // Pending state is updated only for non-instant conversations.
        updateNewPending(conversationValue)
    }else{
        instantChatConversations.value = updatedList
    }

    updateNewConversationFlag(conversationValue)

    insertConversation(conversationValue)
}
