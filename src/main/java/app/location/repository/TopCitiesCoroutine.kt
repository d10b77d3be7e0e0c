/*
 * Fetches the top cities from the user service as a cold flow that emits Loading first, then
 * Success with the response body.
 */
package app.location.repository

import api.response.ApiResult
import com.galleren.android.change_location.models.LocationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class TopCitiesCoroutine(private val repository: LocationsRepository) {

    suspend fun invoke(): Flow<ApiResult<List<LocationModel>?>> = flow {
        emit(ApiResult.Loading)

        try {
            val response: Response<MutableList<LocationModel>> = repository.privateService
                .topCities("love")

            // A failed response becomes an exception carrying the error body text; it is printed
            // and rethrown, so collectors get a failure rather than an emitted error.
            if (!response.isSuccessful) {
                throw Exception(response.errorBody()!!.string())
            }

            emit(ApiResult.Success(response.body()!!, false))

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
