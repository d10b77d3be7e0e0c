/*
 * Sends a phone-number request to the auth service with a bearer token and reports progress
 * through a flow collector. It emits Loading first, then Success with the response body. A failed
 * response is parsed as a JSON error body and turned into an exception, which is printed and
 * rethrown to the flow's caller rather than emitted as a value.
 */
package app.user.coroutines

import account.ErrorCode
import api.response.ApiResult
import app.aws.AwsInteractor
import e7.AddPhoneNumberRequest
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.galleren.android.settings.models.VerifyErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

suspend fun UserRepository.addPhoneNumber(
    collector: FlowCollector<ApiResult<Any>>,
    phoneRequest: AddPhoneNumberRequest
) {
    collector.emit(ApiResult.Loading)
    try {
        // The token is awaited before the request is built, so the call waits until AwsInteractor
        // yields one.
        val accessToken = "Bearer ${AwsInteractor.awaitToken()}"
        val response = authService.addPhoneNumber(phoneRequest, accessToken)
        if (response.isSuccessful) {
            collector.emit(ApiResult.Success(response.body()!!, false))
        } else {
            val errorString = response.errorBody()?.string()
            val errorBody = Gson().fromJson(errorString, VerifyErrorBody::class.java)
            // An error whose type matches the SMS limit code becomes LimitExceededException with
            // the server message, so callers can tell it apart from other failures, which carry
            // the raw error text.
            if (errorBody.type == ErrorCode.SMS_LIMIT_REACHED.value) {
                throw LimitExceededException(errorBody.message)
            } else throw Exception(errorString)
        }
    } catch (t: Exception) {
        t.printStackTrace()
        throw t
    }
}
