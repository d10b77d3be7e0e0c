/*
 * Builds a flow body that loads the user's matches from userService in one request with no limit
 * or cursors. It emits them as Success and then stores them through matchesDao, without emitting
 * Loading first.
 */
package app.chat.repository

import api.response.ApiResult
import com.galleren.android.chat.model.UserMatchesModel
import kotlinx.coroutines.flow.FlowCollector

class GetPreviousMatchesCoroutine(private val userId: String, private val repository: ChatRepository) : suspend (FlowCollector<ApiResult<List<UserMatchesModel>>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ApiResult<List<UserMatchesModel>>>) {
        try {
            val response = repository.userService.getMatches(userId, limit = null, nextCursor = null, previousCursor = null)
            if (response.isSuccessful) {
                // A null body or match list returns silently, so the flow completes empty.
                val matchesList  = response.body()?.matches ?: return
                collector.emit(ApiResult.Success(matchesList, false))
                repository.matchesDao.insertMatches(matchesList)
            } else {
                // Non-success responses, like thrown exceptions, are printed in the catch and
                // rethrown to fail the flow.
                throw Exception("Error")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
