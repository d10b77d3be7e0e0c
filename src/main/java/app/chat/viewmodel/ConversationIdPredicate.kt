package app.chat.viewmodel

import com.galleren.android.chat.model.ConversationModel

/**
 * Matches the conversation of the given user, decrementing the unread count when it was unseen
 */
internal class ConversationIdPredicate(
    private val conversationId: String,
    private val viewModel: InstaChatViewModel,
) : (ConversationModel) -> Boolean {
    override fun invoke(other: ConversationModel): Boolean {
        if (other.userId == conversationId) {
            if (other.seen == 0) {
                viewModel.adjustInstaChatCount(-1)
            }
            return true
        }
        return false
    }
}
