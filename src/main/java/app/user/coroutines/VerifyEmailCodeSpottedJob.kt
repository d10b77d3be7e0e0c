/*
 * Verifies an email code through the spotted verification endpoint, authorized with the current
 * access token, and reports progress as ApiResult values on a flow. Loading comes first, and
 * Success carries the response body. A failed response's JSON error is decoded into a type and
 * message. Each recognized code is rethrown as a specific exception, including the
 * password-reset-required and credential-user cases. Unrecognized or unreadable errors become a
 * plain Exception holding the raw body.
 */
package app.user.coroutines

import api.response.ApiResult
import account.ErrorCode
import app.aws.AwsInteractor
import j7.VerifyEmailSpottedRequest
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.PasswordResetRequiredException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException
import com.galleren.android.exceptions.UserIsCredentialUser
import com.galleren.android.settings.models.VerifyErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

suspend fun FlowCollector<ApiResult<Any>>.verifyEmailCodeSpottedJob(repository: UserRepository, payload: VerifyEmailSpottedRequest) {
    emit(ApiResult.Loading)
    try {
        val response = repository.authService.verifyEmailSpotted(payload, "Bearer " + AwsInteractor.getAccessToken())
        if(response.isSuccessful) {
            emit(ApiResult.Success(response.body()!!, false))
        } else {
            val errorMessage = response.errorBody()?.string()
            // runCatching turns any throwable from parsing into null, so every unreadable body
            // reaches the throw below.
            val typeObject = runCatching { Gson().fromJson(errorMessage, VerifyErrorBody::class.java) }.getOrNull()
                ?: throw Exception(errorMessage)
            val errorType = typeObject.type

            when(errorType){
                ErrorCode.USER_NOT_FOUND.value -> throw UserNotFoundException(typeObject.message)

                ErrorCode.EMAIL_LIMIT_REACHED.value -> throw LimitExceededException(typeObject.message)

                ErrorCode.EMAIL_CODE_MISMATCH.value -> throw CodeMismatchException(typeObject.message)

                ErrorCode.EMAIL_ALREADY_IN_USE.value -> throw UsernameExistsException(typeObject.message)

                ErrorCode.PASSWORD_REQUIRED.value -> throw PasswordResetRequiredException(typeObject.message)

                // This is the only mapped case that drops the server's message.
                ErrorCode.USER_IS_CREDENTIAL_USER.value -> throw UserIsCredentialUser()

                else -> throw Exception(errorMessage)
            }
        }
    } catch (e: Exception) {
        // Every exception, including those thrown by the when above, is logged and rethrown to the
        // collector.
        e.printStackTrace()
        throw e
    }
}
