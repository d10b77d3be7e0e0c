/*
 * Runs the unmatch request as a Flow: it emits Loading, then Success for a successful response.
 * Any failure, including an unsuccessful response, is logged and rethrown, so it ends the flow
 * instead of being emitted.
 */
package app.chat.repository

import api.response.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class UnMatchFlowEmitter(private val repository: ChatRepository, private val userId: String) {

    suspend fun emitUnMatch(data: FlowCollector<ApiResult<String?>>) {
        data.emit(ApiResult.Loading)
        try {
            val response = repository.userService.unMatch(userId)
            if (!response.isSuccessful) {
                throw Exception("Error")
            }
            data.emit(ApiResult.Success("response.body()!!", false))
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
