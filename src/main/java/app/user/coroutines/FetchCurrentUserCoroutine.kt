/*
 * Emits Loading, then fetches the profile and emits Success with its body; a failed response
 * becomes an Exception carrying the error body text, and every exception is logged and rethrown.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

suspend fun UserRepository.fetchCurrentUser(collector: FlowCollector<ApiResult<UserModel>>) {
    collector.emit(ApiResult.Loading)
    try {
        val user = userService.getUserProfile()
        if (user.isSuccessful) {
            collector.emit(ApiResult.Success(user.body()!!, false))
        } else {
            val errorBody = user.errorBody()
            throw Exception(errorBody?.string())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
