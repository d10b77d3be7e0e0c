/*
 * Returns a cold flow that emits Loading, deletes the pictures named by the keys, and emits
 * Success; failures are logged and rethrown to the collector.
 */
package app.user.coroutines

import api.response.ApiResult
import kotlinx.coroutines.flow.flow
import user.UserRepository

suspend fun UserRepository.deleteVerifiedPicture(
    keys : List<String>
) = flow {
    emit(ApiResult.Loading)
    try {
        val map = mutableMapOf<String, List<String>>()
        map["keys"] = keys

        val response = userService.deleteVerifiedPicture(map)
        if (response.isSuccessful) {
            emit(ApiResult.Success(response.body()!!, false))
            // Runs only after the collector has handled Success, since emit suspends until then.
            updateProfileCompletionInClevertap()

        } else {
            throw  Exception(response.errorBody()!!.string())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
