/*
 * Sends a phone number model to the auth service inside a flow, emitting Loading first and then
 * Success with the response body. The call is authorised with a bearer token awaited from
 * AwsInteractor. A failed response's JSON error body is parsed to choose the thrown exception, and
 * every exception is printed and rethrown to the collector.
 */
package app.user.coroutines

import account.ErrorCode
import api.response.ApiResult
import app.aws.AwsInteractor
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.galleren.android.api.DuaAuthService
import com.galleren.android.settings.models.VerifyErrorBody
import com.google.gson.Gson
import j7.PhoneNumberModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<Any>>.addPhoneNumberSpotted(authService: DuaAuthService, phoneNumberModel: PhoneNumberModel) {
    emit(ApiResult.Loading)
    try {
        val updateToken = AwsInteractor.awaitToken()

        val authorization = "Bearer $updateToken"
        val response = authService.addPhoneNumberSpotted(phoneNumberModel, authorization)
        if (response.isSuccessful) {
            val addPhoneNumberSpottedResponse = response.body()!!
            emit(ApiResult.Success(addPhoneNumberSpottedResponse, false))
        } else {
            val errorBody = response.errorBody()?.string()
            val verifyErrorBody = Gson().fromJson(errorBody, VerifyErrorBody::class.java)

            // An SMS limit error type becomes LimitExceededException carrying the server message,
            // while any other error throws the raw body text.
            if (verifyErrorBody.type == ErrorCode.SMS_LIMIT_REACHED.value) {
                throw LimitExceededException(verifyErrorBody.message)
            }
            throw Exception(errorBody)
        }
    }
    catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
