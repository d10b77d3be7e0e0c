/*
 * Sends an email verification request, authorized with the current access token, and reports the
 * outcome as ApiResult values on a flow. Loading is emitted first, and Success carries the
 * response body. A failed response's error body is decoded into a type and message. Known codes
 * are mapped to matching Cognito identity provider exceptions, and every failure leaves the flow
 * by being thrown.
 */
package app.user.coroutines

import api.response.ApiResult
import account.ErrorCode
import e7.VerifyEmailRequest
import app.aws.AwsInteractor
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException
import com.galleren.android.settings.models.VerifyErrorBody
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

suspend fun FlowCollector<ApiResult<Any>>.verifyEmailCodeJob(repository: UserRepository, payload: VerifyEmailRequest) {
    emit(ApiResult.Loading)
    try {
        // The header is "Bearer " followed by the token, so token abc gives "Bearer abc".
        val response = repository.authService.verifyEmail(payload, "Bearer " + AwsInteractor.getAccessToken())
        if(response.isSuccessful) {
            emit(ApiResult.Success(response.body()!!, false))
        } else {
            val errorMessage = response.errorBody()?.string()
            // Malformed JSON is caught and treated as null, and a null result throws Exception
            // carrying the raw error text.
            val typeObject = (try { Gson().fromJson(errorMessage, VerifyErrorBody::class.java) } catch (e: JsonParseException) { null })
                ?: throw Exception(errorMessage)
            val errorType = typeObject.type

            // Unmatched types, including a null type, fall through to a plain Exception with the
            // raw body.
            when(errorType){
                ErrorCode.USER_NOT_FOUND.value -> throw UserNotFoundException(typeObject.message)

                ErrorCode.EMAIL_LIMIT_REACHED.value -> throw LimitExceededException(typeObject.message)

                ErrorCode.EMAIL_CODE_MISMATCH.value -> throw CodeMismatchException(typeObject.message)

                ErrorCode.EMAIL_ALREADY_IN_USE.value -> throw UsernameExistsException(typeObject.message)

                else -> throw Exception(errorMessage)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
