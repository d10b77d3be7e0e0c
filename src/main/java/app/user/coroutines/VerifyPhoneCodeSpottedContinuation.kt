/*
 * Verifies a phone code through the spotted endpoint and reports on a flow collector: Loading,
 * then Success with the body. An error response is parsed defensively, and its type is mapped to a
 * dedicated exception. This variant recognizes two more codes than the non-spotted one. All
 * exceptions thrown inside the try are printed and rethrown to the caller.
 */
package app.user.coroutines

import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.PasswordResetRequiredException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException
import com.galleren.android.exceptions.UserIsCredentialUser
import com.galleren.android.settings.models.VerifyErrorBody
import com.google.gson.Gson
import api.response.ApiResult
import app.aws.AwsInteractor
import account.ErrorCode
import j7.VerifyEmailSpottedRequest
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class VerifyPhoneCodeSpottedContinuation(
    private val repository: UserRepository,
    private val input: VerifyEmailSpottedRequest
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<Any?>>) {
        // Loading is emitted before the token fetch, so collectors see it even when the request
        // then fails.
        collector.emit(ApiResult.Loading)

        try {
            val api = repository.authService
            val token = AwsInteractor.getToken()

            val response = api.verifyPhoneNumberSpotted(input, "Bearer $token")

            if (response.isSuccessful) {
                val value = response.body()!!
                collector.emit(ApiResult.Success(value, false))
            } else {
                val stringError = response.errorBody()?.string()
                // A parse failure or null result becomes a plain Exception with the raw body. Past
                // this line, error is always non-null.
                val error = runCatching { Gson().fromJson(stringError, VerifyErrorBody::class.java) }.getOrNull()
                    ?: throw Exception(stringError)

                when (error.type) {
                    ErrorCode.USER_NOT_FOUND.value -> throw UserNotFoundException(error.message)
                    ErrorCode.SMS_LIMIT_REACHED.value -> throw LimitExceededException(error.message)
                    ErrorCode.SMS_CODE_MISMATCH.value -> throw CodeMismatchException(error.message)
                    ErrorCode.PHONE_ALREADY_IN_USE.value -> throw UsernameExistsException(error.message)
                    // The password-required and credential-user codes exist only in this variant.
                    // The credential-user exception is built without the server message.
                    ErrorCode.PASSWORD_REQUIRED.value -> throw PasswordResetRequiredException(error.message)
                    ErrorCode.USER_IS_CREDENTIAL_USER.value -> throw UserIsCredentialUser()
                    else -> throw Exception(stringError)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
