/*
 * Deletes the stored message with the given local id through the messages DAO.
 */
package app.chat.repository

class DeleteMessageByLocalIdWorker(
        val repository: ChatRepository,
        private val localId: String,
) {
    suspend operator fun invoke() {
        repository.messagesDao.deleteByLocalId(localId)
    }
}
