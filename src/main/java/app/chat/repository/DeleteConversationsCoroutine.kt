/*
 * Deletes the given conversations in externalScope, so cancelling the caller does not cancel the
 * deletion, and join makes the caller wait for it to finish.
 */
package app.chat.repository

import kotlinx.coroutines.launch

suspend fun ChatRepository.deleteConversations(conversationsIds: List<String>) {
  val job = externalScope.launch {
    conversationsDao.deleteConversationsByIds(conversationsIds)
  }
  job.join()
}
