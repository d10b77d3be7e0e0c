/*
 * Undoes a "love" interaction on itemId and reports the outcome. It emits Loading before the
 * request, then Success with the body on a successful response. A 403 whose error type equals
 * LimitReachedType.UNDO raises LimitReachedException; every other failure throws a generic
 * Exception. All exceptions are printed and rethrown.
 */
package app.user.coroutines

import api.response.ApiResult
import api.response.InteractionErrorBody
import api.response.LimitReachedType
import com.galleren.android.exceptions.LimitReachedException
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository
import okhttp3.ResponseBody

class UndoInteractionCollector(
    private val repository: UserRepository,
    private val itemId: String,
) {
    suspend fun run(collector: FlowCollector<ApiResult<ResponseBody>>) {
        // Emitted before the request, so collectors see Loading even when the call then throws.
        collector.emit(ApiResult.Loading)

        try {
            // The interaction kind is fixed to "love"; only itemId varies.
            val response = repository.userService.undoInteraction(itemId, "love")

            when {
                response.isSuccessful -> collector.emit(
                    ApiResult.Success(response.body()!!, false),
                )

                // Only a 403 has its error body parsed. Any other failing code goes straight to
                // the generic Exception.
                response.code() == 403 -> {
                    val errorBody = response.errorBody()!!.string()
                    val interactionError = Gson().fromJson(errorBody, InteractionErrorBody::class.java)

                    // For example, a 403 with type UNDO yields LimitReachedException(UNDO), and a
                    // 403 with any other type yields Exception("Error").
                    when (interactionError.type) {
                        LimitReachedType.UNDO.value -> throw LimitReachedException(LimitReachedType.UNDO)
                        else -> throw Exception("Error")
                    }
                }

                else -> throw Exception("Error")
            }
        } catch (exception: Exception) {
            // Covers both request failures and the exceptions thrown above, printing each before
            // rethrowing it.
            exception.printStackTrace()

            throw exception
        }
    }
}
