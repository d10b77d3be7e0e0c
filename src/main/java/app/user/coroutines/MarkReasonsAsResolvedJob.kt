/*
 * Sends a request to mark reasons as resolved and emits the typed response model on success. It
 * emits no Loading state first. Any non-2xx response is thrown as an Exception whose message is
 * the raw error body text.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.disabled.models.MarkReasonsAsResolvedRequestModel
import com.galleren.android.disabled.models.MarkReasonsAsResolvedResponseModel
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class MarkReasonsAsResolvedJob(
    private val repository: UserRepository,
    private val model: MarkReasonsAsResolvedRequestModel
) {

    suspend fun run(collector: FlowCollector<ApiResult<MarkReasonsAsResolvedResponseModel>>) {
        try {
            val result = repository.userService.markReasonsAsResolved(model)
            if (result.isSuccessful) {
                collector.emit(ApiResult.Success(result.body()!!, false))
            } else {
                val errorResponse = result.errorBody()?.string()
                throw Exception(errorResponse)
            }
        } catch (exc: Exception) {
            throw exc
        }
    }

}
