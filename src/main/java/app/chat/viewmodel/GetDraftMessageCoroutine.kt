/*
 * Loads the draft saved under a key and posts its content to draftMessage, or an empty string when
 * there is no draft.
 */
package app.chat.viewmodel

internal class GetDraftMessageCoroutine(
    private val viewModel: ConversationViewModel,
    private val key: String
    ) {
    suspend operator fun invoke() {
        viewModel.chatRepository.draftDao.getDraft(key).let {
            // postValue lets this run off the main thread.
            viewModel.draftMessage.postValue(it?.content ?: "")
        }
    }
}
