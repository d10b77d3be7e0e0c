/*
 * Sends new coordinates to the user service as a cold flow: Loading first, then Success with the
 * parsed body, or a thrown exception for zero coordinates or a failed call.
 */
package app.location.repository

import api.response.ApiResult
import api.response.InteractionErrorBody
import api.response.LimitReachedType
import com.galleren.android.change_location.models.LocationModelUpdateResponse
import com.galleren.android.exceptions.LimitReachedException
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateLocationFlowCoroutine(
    private val params: Map<String, Any>,
    private val repository: LocationsRepository,
    private val userId: String,
) {

    suspend operator fun invoke(): Flow<ApiResult<LocationModelUpdateResponse>> = flow {
        emit(ApiResult.Loading)

        val latitude = params["latitude"]
        val longitude = params["longitude"]

        // This check runs before the try block, so a zero latitude or longitude ends the flow with
        // this exception and no stack trace is printed.
        if ((latitude == 0.0) || (longitude == 0.0)) {
            throw Exception("latitude or longitude is 0.0")
        }

        try {
            val response = repository.privateService
                .setLocation("love", userId, params)

            if (response.isSuccessful) {

                emit(ApiResult.Success(response.body()!!, false))

            } else if (response.code() == 403) {

                // For a 403, the error body is parsed as JSON. Only the FLY limit type becomes
                // LimitReachedException, so callers can tell it apart from other failures.
                val limitReachedError = Gson().fromJson(
                    response.errorBody()!!.string(), InteractionErrorBody::class.java
                )

                if (limitReachedError.type == LimitReachedType.FLY.value) {
                    throw LimitReachedException(LimitReachedType.FLY)
                } else {
                    throw Exception("Error")
                }

            } else {
                throw Exception("Error")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
