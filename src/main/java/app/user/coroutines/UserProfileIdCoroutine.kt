/*
 * Loads another user's profile by id and emits Loading, then Success with the body. A failed
 * response throws an exception that carries the raw error body text. Every exception is printed
 * and rethrown to the collector's caller.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.home.models.RecommendedUserModel
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

suspend fun UserRepository.getUserProfileId(
    collector: FlowCollector<ApiResult<RecommendedUserModel>>,
    userId: String
) {
    collector.emit(ApiResult.Loading)
    try {
        val response = userService.getUserProfile(userId)
        if (response.isSuccessful) {
            val userModel = response.body()!!
            collector.emit(ApiResult.Success(userModel, false))
        } else {
            throw Exception(response.errorBody()?.string())
        }
    } catch (t: Exception) {
        t.printStackTrace()
        throw t
    }
}
