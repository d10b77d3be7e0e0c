package app.chat.viewmodel

import com.galleren.android.chat.model.ConversationModel

/**
 * The ConversationViewModelCreator that the home component hands to the conversation screen.
 */
class InstaChatStateProvider(private val factory: InstaChatRepositoryFactory) : ConversationViewModelCreator {
    override fun createConversationViewModel(conversationModel: ConversationModel): ConversationViewModel =
        factory.get(conversationModel)
}
