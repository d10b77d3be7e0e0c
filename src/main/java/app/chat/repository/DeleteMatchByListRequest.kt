/*
 * Runs the match deletion in the repository's external scope and waits for it; cancelling the
 * caller stops only the wait, not the deletion.
 */
package app.chat.repository

import com.galleren.android.chat.model.UserMatchesModel
import kotlinx.coroutines.launch

class DeleteMatchByListRequest(
        val repository: ChatRepository,
        private val userMatches: List<UserMatchesModel>,
) {
    suspend operator fun invoke() {
        repository.externalScope.launch {
            DeleteMatchByListWorker(repository, userMatches).invoke()
        }.join()
    }
}
