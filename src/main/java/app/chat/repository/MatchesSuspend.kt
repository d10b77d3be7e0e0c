/*
 * Loads one page of the user's matches from userService. On refresh it emits Loading and, unless
 * fromLocal is set, the matches from matchesDao with the flag true. The fetched page is emitted
 * with the flag false, and its cursor is attached to the last match. Only on refresh is it passed
 * to updateData.
 */
package app.chat.repository

import api.response.ApiResult
import app.social.UserMatchesResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<UserMatchesResponse>>.matchesSuspend(
  refresh: Boolean,
  fromLocal: Boolean,
  repository: ChatRepository,
  userId: String,
  nextCursor: String?
) {
  if (refresh) {
    emit(ApiResult.Loading)
    if (!fromLocal) {
      emit(ApiResult.Success(UserMatchesResponse(repository.matchesDao.getMatches()), true))
    }
  }
  try {
    val response = repository.userService.getMatches(userId, limit = null, nextCursor = nextCursor, previousCursor = null)
    if (response.isSuccessful) {
      val matchesResponse = response.body() ?: return

      if (matchesResponse.matches.isNotEmpty()) {
        matchesResponse.matches.last().nextCursor = matchesResponse.nextCursor
      }
      emit(ApiResult.Success(matchesResponse, false))

      if (refresh) {
        repository.matchesDao.updateData(matchesResponse.matches)
      }
    } else {
      // Non-success responses throw a fixed "Error" message; every exception is printed and
      // rethrown.
      throw Exception("Error")
    }
  } catch (e: Exception) {
    e.printStackTrace()
    throw e
  }
}
