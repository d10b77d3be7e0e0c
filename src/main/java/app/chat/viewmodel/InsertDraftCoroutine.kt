/*
 * Stores a message draft by building the repository's insert request with the view model's
 * repository and running it on that repository's IO dispatcher.
 */
package app.chat.viewmodel

import app.chat.repository.InsertDraftCoroutine as InsertDraftRequest
import com.galleren.android.chat.model.MessageDraftModel
import kotlinx.coroutines.withContext

class InsertDraftCoroutine(private val viewModel: ConversationViewModel, private val draft: MessageDraftModel) {

    suspend operator fun invoke() {
        with(viewModel.chatRepository) {
            val insertDraft = InsertDraftRequest(draft, this)
            withContext(ioDispatcher) { insertDraft() }
        }
    }

}
