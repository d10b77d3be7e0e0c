/*
 * Bridges ViewModelProvider to a ConversationViewModelCreator, so every create call builds a view
 * model for the conversation fixed at construction.
 */
package app.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galleren.android.chat.model.ConversationModel

/**
 * Conversation viewmodel factory
 */
class ConversationViewModelFactory(
    private val viewModelCreator: ConversationViewModelCreator,
    private val conversationModel: ConversationModel
) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // modelClass is never read and the creator's result is cast to T, so this factory fits
        // only requests for ConversationViewModel.
        return viewModelCreator.createConversationViewModel(conversationModel) as T
    }
}
