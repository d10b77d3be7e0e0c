/*
 * Turns three injected providers into a ConversationViewModel per conversation, reading every
 * provider again on each get call rather than once when built.
 */
package app.chat.viewmodel

import app.chat.repository.ChatRepository
import com.galleren.android.chat.model.ConversationModel
import javax.inject.Provider
import notification2.NotificationStrings
import user.UserRepository

/**
 * Builds a ConversationViewModel for one conversation from the app-wide repositories and prefs.
 */
class InstaChatRepositoryFactory(
    private val chatRepository: Provider<ChatRepository>,
    private val userRepository: Provider<UserRepository>,
    private val duaSharedPrefs: Provider<NotificationStrings>,
) {
    /**
     * A null conversationModel goes straight into the view model; nothing here checks or replaces
     * it.
     */
    fun get(conversationModel: ConversationModel?): ConversationViewModel =
        ConversationViewModel(chatRepository.get(), userRepository.get(), duaSharedPrefs.get(), conversationModel)
}
