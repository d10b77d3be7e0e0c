/*
 * Task that deletes the conversation with the given user through the chat repository of the
 * matches tab view model.
 */
package app.chat.viewmodel

import kotlinx.coroutines.CoroutineScope

class RemoveConversationTask(
    val viewModel: app.chat.viewmodel.MatchesTabViewModel,
    val userId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.chatRepository.deleteConversationByUserId(userId)
    }
}
