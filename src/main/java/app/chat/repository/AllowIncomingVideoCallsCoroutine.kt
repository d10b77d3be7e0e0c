/*
 * Asks chatService to allow or disallow incoming video calls for a user and reports progress to a
 * LiveData scope: Loading first, then a Success or an Error. For 400 and 403 responses, the error
 * body is parsed with Gson into IncomingVideoCallErrorResponse. Only a matching type value becomes
 * an IncomingVideoCallsException carrying that VideoCallStatus. Any other status or type becomes a
 * generic exception.
 */
package app.chat.repository

import androidx.lifecycle.LiveDataScope
import com.galleren.android.exceptions.IncomingVideoCallsException
import com.google.gson.Gson
import api.response.ApiOutcome
import app.social.IncomingCallsBody
import app.social.IncomingVideoCallErrorResponse
import app.social.VideoCallStatus

suspend fun ChatRepository.allowOrDisallowIncomingVideoCall(
    scope: LiveDataScope<ApiOutcome<Any?>>, userId: String, body: IncomingCallsBody
) {
    scope.emit(ApiOutcome.Loading)
    try {
        val response = chatService.allowDisallowVideoCalls(userId, body)

        if (response.isSuccessful) {
            scope.emit(ApiOutcome.Success(response.body()!!))
        } else if (response.code() == 400) {
            // Each status code is matched against only its own VideoCallStatus, so a 400 can yield
            // only the already-allowed case and a 403 only the bot-blocked case.
            val errorResponse = response.errorBody()!!.string()
                .let { json ->
                    Gson().fromJson(json, IncomingVideoCallErrorResponse::class.java)
                }
            val errorException =
                if (errorResponse.type == VideoCallStatus.VIDEO_CALLS_ALREADY_ALLOWED.value) {
                    IncomingVideoCallsException(VideoCallStatus.VIDEO_CALLS_ALREADY_ALLOWED)
                } else Exception("Error")
            scope.emit(ApiOutcome.Error(errorException))
        } else if (response.code() == 403) {
            val errorResponse = response.errorBody()!!.string()
                .let { json ->
                    Gson().fromJson(json, IncomingVideoCallErrorResponse::class.java)
                }
            val errorException =
                if (errorResponse.type == VideoCallStatus.INTERACTION_WITH_BOT_BLOCKED.value) {
                    IncomingVideoCallsException(VideoCallStatus.INTERACTION_WITH_BOT_BLOCKED)
                } else Exception("Error")
            scope.emit(ApiOutcome.Error(errorException))
        } else {
            scope.emit(ApiOutcome.Error(Exception("Error")))
        }
    } catch (e: Exception) {
        // A thrown network error, a NullPointerException from a missing body, or a Gson parsing
        // failure all land here and are emitted unchanged.
        e.printStackTrace()
        scope.emit(ApiOutcome.Error(e))
    }

}
