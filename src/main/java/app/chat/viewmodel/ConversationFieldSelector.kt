package app.chat.viewmodel

import com.galleren.android.chat.model.ConversationModel

/**
 * Maps a conversation to its id, for use as a selector.
 */
val ConversationFieldSelector = { conversation: ConversationModel ->
    conversation.id
}
