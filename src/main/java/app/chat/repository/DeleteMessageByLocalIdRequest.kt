/*
 * Deletes a message by local id in the repository's external scope and suspends until that
 * finishes; cancelling the caller abandons only the wait.
 */
package app.chat.repository

import kotlinx.coroutines.launch

class DeleteMessageByLocalIdRequest(
        val repository: ChatRepository,
        private val localId: String,
) {
    suspend operator fun invoke() {
        repository.externalScope.launch {
            DeleteMessageByLocalIdWorker(repository, localId).invoke()
        }.join()
    }
}
