/*
 * Sends a phone verification request with a bearer token and reports on a flow collector: Loading,
 * then Success with the response body. Error responses are parsed into a type and message. The
 * type is mapped to a specific exception so the caller can tell failures apart. Every exception,
 * including the ones raised here, is printed and rethrown rather than emitted.
 */
package app.user.coroutines

import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException
import com.galleren.android.settings.models.VerifyErrorBody
import com.google.gson.Gson
import api.response.ApiResult
import app.aws.AwsInteractor
import account.ErrorCode
import e7.VerifyEmailRequest
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class VerifyPhoneCodeContinuation(
    private val repository: UserRepository,
    private val input: VerifyEmailRequest
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<Any?>>) {
        collector.emit(ApiResult.Loading)

        try {
            val api = repository.authService
            val token = AwsInteractor.getToken()

            val response = api.verifyPhoneNumber(input, "Bearer $token")

            if (response.isSuccessful) {
                val value = response.body()!!
                collector.emit(ApiResult.Success(value, false))
            } else {
                val stringError = response.errorBody()?.string()
                // runCatching turns a JSON parse failure into null. Null from either Gson or the
                // catch then throws a plain Exception holding the raw body, so error is non-null
                // below.
                val error = runCatching { Gson().fromJson(stringError, VerifyErrorBody::class.java) }.getOrNull()
                    ?: throw Exception(stringError)

                // Each known code maps to its own exception type; for example, SMS_CODE_MISMATCH
                // becomes CodeMismatchException carrying the server message. Unknown codes throw
                // the raw body text.
                when (error.type) {
                    ErrorCode.USER_NOT_FOUND.value -> throw UserNotFoundException(error.message)
                    ErrorCode.SMS_LIMIT_REACHED.value -> throw LimitExceededException(error.message)
                    ErrorCode.SMS_CODE_MISMATCH.value -> throw CodeMismatchException(error.message)
                    ErrorCode.PHONE_ALREADY_IN_USE.value -> throw UsernameExistsException(error.message)
                    else -> throw Exception(stringError)
                }
            }

        } catch (e: Exception) {
            // This runs for failures thrown inside the try, such as the mapped errors and a
            // missing body, before rethrowing them unchanged to the flow's collector.
            e.printStackTrace()
            throw e
        }
    }
}
