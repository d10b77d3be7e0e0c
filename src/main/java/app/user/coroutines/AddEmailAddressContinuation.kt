/*
 * Adds an email address through the repository's auth service and reports the result on a flow
 * collector. It emits Loading first, then Success with the response body. A failed response is
 * never emitted as a value. Its error code picks which exception to throw, and every exception is
 * printed and rethrown.
 */
package app.user.coroutines

import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.galleren.android.settings.models.VerifyErrorBody
import com.google.gson.Gson
import account.ErrorCode
import api.response.ApiResult
import app.aws.AwsInteractor
import e7.AddEmailRequest
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class AddEmailAddressContinuation(
    private val repository: UserRepository,
    private val input: AddEmailRequest
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<Any?>>) {
        collector.emit(ApiResult.Loading)

        try {
            val api = repository.authService
            val token = AwsInteractor.getToken()

            val response = api.addEmail(input, "Bearer $token")
            if (response.isSuccessful) {
                // A successful response with no body fails this non-null assertion. The resulting
                // NullPointerException leaves through the catch below.
                val value = response.body()!!
                collector.emit(ApiResult.Success(value, false))
            } else {
                val stringError = response.errorBody()?.string()
                // Gson yields null for a null or empty body, so error?.type falls to the else
                // branch. Malformed JSON throws from this line instead.
                val error = Gson().fromJson(stringError, VerifyErrorBody::class.java)

                when (error?.type) {
                    ErrorCode.EMAIL_LIMIT_REACHED.value -> throw LimitExceededException(error?.message)
                    else -> throw Exception(stringError)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

}
