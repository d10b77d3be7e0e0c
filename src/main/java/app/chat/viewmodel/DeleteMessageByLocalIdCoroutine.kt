/*
 * Asks the view model's chat repository to delete the message with the given local id.
 */
package app.chat.viewmodel

internal class DeleteMessageByLocalIdCoroutine(
    private val viewModel: ConversationViewModel,
    private val localId: String
) {
    suspend operator fun invoke() {
        viewModel.chatRepository.deleteMessageByLocalId(localId)
    }
}
