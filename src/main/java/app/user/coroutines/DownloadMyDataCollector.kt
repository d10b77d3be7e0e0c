/*
 * Fetches the user's data export and reports the outcome. A successful response is emitted as
 * ApiResult.Success with its body and false. A failed response has its error body parsed with
 * Gson: a 400 or 404 whose type matches a ProfileErrorCode value maps to a dedicated exception,
 * and anything else becomes IllegalStateException. Nothing is emitted for failures; every
 * exception is printed and rethrown to the caller.
 */
package app.user.coroutines

import api.response.ApiResult
import app.profile.support.ProfileErrorCode
import com.galleren.android.base.models.DuaErrorBody
import com.galleren.android.exceptions.UserDataNotProcessedeException
import com.galleren.android.exceptions.UserDataRequestNoFoundException
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository
import com.galleren.android.base.models.DownloadResponse

class DownloadMyDataCollector(
    private val repository: UserRepository,
) {
    suspend fun collect(collector: FlowCollector<ApiResult<DownloadResponse>>) {
        // This first try only logs network or service exceptions and rethrows them. Nothing is
        // emitted before the request.
        val response = try {
            repository.downloadDataService.getUserData()
        } catch (exception: Exception) {
            exception.printStackTrace()

            throw exception
        }

        try {
            when {
                // body()!! throws NullPointerException if a successful response has no body. The
                // outer catch prints and rethrows it.
                response.isSuccessful -> collector.emit(
                    ApiResult.Success(response.body()!!, false),
                )

                else -> {
                    val errorBody = response.errorBody()?.string()
                    val duaErrorBody = Gson().fromJson(errorBody, DuaErrorBody::class.java)

                    when {
                        // Both code and type must match. For example, a 400 with a different type,
                        // or a 404 carrying USER_DATA_NOT_PROCESSED, falls through to
                        // IllegalStateException.
                        response.code() == 400 && duaErrorBody.type == ProfileErrorCode.USER_DATA_NOT_PROCESSED.value ->
                            throw UserDataNotProcessedeException()
                        response.code() == 404 && duaErrorBody.type == ProfileErrorCode.USER_DATA_REQUEST_NOT_FOUND.value ->
                            throw UserDataRequestNoFoundException()
                        else -> throw IllegalStateException("Unexpected response code ${response.code()}")
                    }
                }
            }
        } catch (exception: Exception) {
            // This also catches the exceptions thrown deliberately above, so they are printed
            // before being rethrown.
            exception.printStackTrace()

            throw exception
        }
    }
}
