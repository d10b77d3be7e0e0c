package app.chat.viewmodel

class RemoveInstaChatAction(
    private val syncRemote: Boolean,
    private val viewModel: InstaChatViewModel,
    private val userId: String
) {
    suspend fun run() {
        if (syncRemote) {
            viewModel.chatRepository.deleteConversationByUserId(userId)
        }
    }
}
