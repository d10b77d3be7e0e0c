package app.chat.viewmodel

import com.galleren.android.chat.model.ConversationModel

internal class ConversationMatchPredicate(
    private val conversations: List<ConversationModel>,
    private val viewModel: InstaChatViewModel,
) : (ConversationModel) -> Boolean {
    override fun invoke(other: ConversationModel): Boolean {
        return conversations.any {
            if (it.id == other.id) {
                if (it.seen == 0) {
                    viewModel.adjustInstaChatCount(-1)
                }
                true
            } else {
                false
            }
        }
    }
}
