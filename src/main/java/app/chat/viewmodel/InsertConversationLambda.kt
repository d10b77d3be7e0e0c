/*
 * Logs the conversation's id and failure flag under a fixed tag, then stores the conversation
 * through the matches view model's chat repository.
 */
package app.chat.viewmodel

import app.log.Logs
import com.galleren.android.chat.model.ConversationModel

class InsertConversationLambda(private val model: ConversationModel,
                               private val viewModel: MatchesTabViewModel) {

    suspend operator fun invoke() {
        Logs.setTag("insertConversation:")
        Logs.info("Id: ".plus(model.id).plus(", hasFailed: ").plus(model.hasFailed))
        viewModel.chatRepository.insertConversation(model)
    }
}
