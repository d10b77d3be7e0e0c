/*
 * Emits Loading, then asks the repository's service to unblur one user and emits Success with the
 * response body; any failure is logged and rethrown to the collector.
 */
package app.chat.likes

import api.response.ApiResult
import com.galleren.android.chat.model.UserLikesModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun unblurProfile(
    repository: LikedYouRepository,
    userId: String,
    flowCollector: FlowCollector<ApiResult<UserLikesModel>>,
) {
    // Emit the loading state before the network call
    flowCollector.emit(ApiResult.Loading)
    try {
        val response = repository.userService.unblurProfile(userId, "love")
        if (response.isSuccessful) {
            val body = response.body()!!
            flowCollector.emit(ApiResult.Success(body, false))
        } else {
            // A non-success status takes the same log-and-rethrow path as a network error.
            throw Exception("Error")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
