/*
 * Removes the given matches through the matches DAO in a single call, passing an empty list
 * through unchanged.
 */
package app.chat.repository

import com.galleren.android.chat.model.UserMatchesModel

class DeleteMatchByListWorker(
        val repository: ChatRepository,
        private val userMatches: List<UserMatchesModel>,
) {
    suspend operator fun invoke() {
        repository.matchesDao.deleteMatches(userMatches)
    }
}
