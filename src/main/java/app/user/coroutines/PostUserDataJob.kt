/*
 * Asks the download-data service to post a user data request and reports the result to a flow
 * collector. It emits Loading, then Success with the raw body. One known refusal gets its own
 * exception type; every other failure is thrown with its status code.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.base.models.DuaErrorBody
import com.galleren.android.exceptions.UserRequestAlreadyExistsException
import app.profile.support.ProfileErrorCode
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository
import okhttp3.ResponseBody

class PostUserDataJob(
    private val repository: UserRepository
) {

    suspend fun run(collector: FlowCollector<ApiResult<ResponseBody>>) {
        collector.emit(ApiResult.Loading)
        try {
            val response = repository.downloadDataService.postUserData()
            if (response.isSuccessful) {
                collector.emit(ApiResult.Success(response.body()!!, false))
            } else {
                val errorResponse = response.errorBody()?.string()
                // The body is parsed for every failed response, before the status code is checked.
                val errorBody = Gson().fromJson(errorResponse, DuaErrorBody::class.java)
                // Both conditions are required: a 403 with type USER_REQUEST_ALREADY_EXISTS means
                // a request is already pending.
                if (response.code() == 403 && errorBody.type == ProfileErrorCode.USER_REQUEST_ALREADY_EXISTS.value) {
                    throw UserRequestAlreadyExistsException()
                }
                // Every other failure ends here, so a 500 response throws "postUserData failed
                // with code 500".
                throw IllegalStateException("postUserData failed with code ${response.code()}")
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
            throw exc
        }
    }
}
