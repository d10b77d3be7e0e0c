/*
 * Returns a flow that emits Loading, then a Success carrying the community list. On failure it
 * throws with the error body as the message.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.base.models.CommunityInfo
import kotlinx.coroutines.flow.flow
import user.UserRepository

suspend fun UserRepository.getCommunities() = flow<ApiResult<List<CommunityInfo>>> {
    emit(ApiResult.Loading)
    try {
        val response = userService.getCommunities()
        if (response.isSuccessful) {
            // A successful response without a body throws here, and the catch below rethrows that
            // exception too.
            val data = response.body()!!
            emit(ApiResult.Success(data, false))
        } else {
            val messageError =
                if (response.errorBody() != null)
                    response.errorBody()!!.string()
                else
                    null
            throw Exception(messageError)
        }
    } catch (e: Exception) {
        // Errors are logged and rethrown, so the collector gets an exception, never an
        // ApiResult.Error.
        e.printStackTrace()
        throw  e
    }
}
