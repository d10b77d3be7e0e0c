/*
 * Runs the same add-email flow as the non-spotted variant, but against the addEmailSpotted
 * endpoint with its own request type. The class implements the suspend function type taking a
 * collector, so an instance can be passed wherever such a function is expected. It emits Loading,
 * then Success with the body; a failure becomes a thrown exception.
 */
package app.user.coroutines

import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.galleren.android.settings.models.VerifyErrorBody
import com.google.gson.Gson
import account.ErrorCode
import api.response.ApiResult
import app.aws.AwsInteractor
import j7.AddEmailSpottedRequest
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class AddEmailAddressSpottedContinuation(
    private val repository: UserRepository,
    private val input: AddEmailSpottedRequest
) : suspend (FlowCollector<ApiResult<Any?>>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<ApiResult<Any?>>) {
        collector.emit(ApiResult.Loading)

        try {
            val api = repository.authService
            val token = AwsInteractor.getToken()

            val response = api.addEmailSpotted(input, "Bearer $token")
            if (response.isSuccessful) {
                val value = response.body()!!
                collector.emit(ApiResult.Success(value, false))
            } else {
                val stringError = response.errorBody()?.string()
                val error = Gson().fromJson(stringError, VerifyErrorBody::class.java)

                when (error?.type) {
                    // Only the email-limit code gets its own exception, built from the server
                    // message. Any other code, or a body that parses to null, throws the raw body
                    // text.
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
