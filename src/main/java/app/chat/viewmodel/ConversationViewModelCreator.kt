/*
 * Declares the single hook that turns a ConversationModel into a ConversationViewModel.
 */
package app.chat.viewmodel

import com.galleren.android.chat.model.ConversationModel

interface ConversationViewModelCreator {

    fun createConversationViewModel(conversationModel: ConversationModel): app.chat.viewmodel.ConversationViewModel
}
