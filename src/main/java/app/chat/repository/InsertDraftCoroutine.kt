/*
 * Saves a draft by launching the insert in the repository's externalScope and joining that job, so
 * the caller suspends until the write completes.
 */
package app.chat.repository

import com.galleren.android.chat.model.MessageDraftModel
import kotlinx.coroutines.launch

class InsertDraftCoroutine(private val draft: MessageDraftModel, private val repository: ChatRepository) {
    suspend operator fun invoke() {
        repository.apply {
            val job = externalScope.launch {
                draftDao.insertDraft(draft)
            }
            job.join()
        }
    }
}
