/*
 * Marks a user's like as seen: it emits Loading, calls repository.userService.seenUserLike for the
 * "love" list, and then emits a fixed "Success" string flagged as not from cache; a non-successful
 * response or any exception is logged and rethrown into the flow.
 */
package app.chat.likes

import api.response.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class SeenLikeSuspendLambda(
     val repository : LikedYouRepository,
     val userId : String,
): suspend (FlowCollector<ApiResult<String>>) -> Unit {

     override suspend fun invoke(collector: FlowCollector<ApiResult<String>>) {
        collector.emit(ApiResult.Loading)
        try {
            val response = repository.userService.seenUserLike(userId, "love")
            if (response.isSuccessful) {
                collector.emit(ApiResult.Success("Success", false))
            } else {
                throw Exception("Error")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return Unit
    }
}
