/*
 * Wraps the start, accept and end call endpoints of CallsApiService in cold Flows that emit
 * Loading first, then Success with the response body on a successful HTTP status. Any other status
 * ends the flow with an exception; only startCall decodes a 403 error body with Gson and maps its
 * type to a specific exception. Caught exceptions are printed and rethrown, so collectors see them
 * as flow failures. Each collection sends a new request.
 */
package app.di.provider

import okhttp3.ResponseBody
import api.response.ApiResult
import app.calls.CallError
import com.galleren.android.api.CallsApiService
import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.models.StartCallBody
import com.galleren.android.calls.models.StartCallErrorBody
import com.galleren.android.calls.models.StartCallResponse
import com.galleren.android.calls.models.UserBusyException
import com.galleren.android.calls.models.UserVideoCallsLimitReachedException
import com.galleren.android.calls.models.UserVideoCallsNotAllowedException
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VideoCallsRepository(private val callsApiService: CallsApiService) {

    fun startCall(startCallBody: StartCallBody): Flow<ApiResult<StartCallResponse>> = flow {
        emit(ApiResult.Loading)
        try {
            val response = callsApiService.startCall(startCallBody, "love")
            if (response.isSuccessful) {
                emit(ApiResult.Success(response.body()!!, false))
            } else if (response.code() == 403) {
                // A 403 carries a typed error body telling why the call was refused
                val errorBodyResponse = response.errorBody()?.string()
                // The raw body text was read once above and is reused as the fallback exception
                // message.
                val errorBody = Gson().fromJson(errorBodyResponse, StartCallErrorBody::class.java)
                if (errorBody.type == CallError.USER_VIDEO_CALLS_LIMIT_REACHED.value) {
                    // A null message gives a null limit; a non-numeric message throws
                    // NumberFormatException here.
                    throw UserVideoCallsLimitReachedException(errorBody.message?.toLong())
                } else if (errorBody.type == CallError.USER_VIDEO_CALLS_NOT_ALLOWED.value) {
                    throw UserVideoCallsNotAllowedException()
                } else if (errorBody.type == CallError.USER_BUSY.value) {
                    throw UserBusyException()
                } else {
                    // Any unrecognised type surfaces the raw error JSON as the message.
                    throw Exception(errorBodyResponse)
                }
            } else {
                // Non-403 failures carry the raw error body text, which may be null.
                throw Exception(response.errorBody()?.string())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrowing hands the exception to the collector; printing only logs it.
            throw e
        }
    }

    fun acceptCall(callId: String): Flow<ApiResult<ResponseBody>> = flow {
        emit(ApiResult.Loading)
        try {
            val response = callsApiService.acceptCall(callId, "love")
            if (response.isSuccessful) {
                emit(ApiResult.Success(response.body()!!, false))
            } else {
                // The message holds just the status code, so a 404 becomes "404".
                throw Exception(response.code().toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Unlike the other two calls, no second argument is passed to the service.
     */
    fun endCall(endCallBody: EndCallBody) : Flow<ApiResult<ResponseBody>> = flow {
        emit(ApiResult.Loading)
        try {
            val response = callsApiService.endCall(endCallBody)
            if (response.isSuccessful) {
                emit(ApiResult.Success(response.body()!!, false))
            } else {
                throw Exception(response.code().toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
