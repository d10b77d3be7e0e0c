/*
 * Builds a flow body that emits Loading, asks the user service to boost the profile, and emits a
 * Success holding the response body. The returned lambda takes a FlowCollector receiver, so the
 * caller chooses the flow that runs it. Failures are never emitted. A 400, 404 or 500 becomes a
 * BoostFailedException carrying the server's error type, and any other code becomes an exception
 * whose message is that code; both reach the collector as thrown exceptions.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.base.models.DuaErrorBody
import com.galleren.android.home.models.BoostFailedException
import com.galleren.android.home.models.BoostResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class BoostProfileCollector(private val repository: UserRepository) {
    suspend operator fun invoke(): suspend FlowCollector<ApiResult<BoostResponseModel>>.() -> Unit =
        outer@{
            emit(ApiResult.Loading)
            try {
                val request = repository.userService.boostProfile("love")

                if (request.isSuccessful) {
                    return@outer emit(
                        ApiResult.Success(
                            data = request.body()!!,
                            fromCache = false
                        )
                    )
                }

                when (request.code()) {
                    400, 404, 500 -> {
                        val errorModel =
                            Gson().fromJson(
                                request.errorBody()?.string(),
                                DuaErrorBody::class.java
                            )

                        throw BoostFailedException(errorModel.type!!)
                    }
                    else -> {
                        throw Exception(request.code().toString())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception is rethrown after logging, so the flow ends with that error
                // instead of emitting an Error value.
                throw e
            }
        }
}
