/*
 * Confirms an SMS code through the auth service's confirmForgotCustomSms call and reports the
 * outcome to a flow collector. The collector first gets ApiResult.Loading, then ApiResult.Success
 * with the raw response body; every failure leaves run as a thrown exception rather than an
 * emitted result, so the caller must catch it.
 */
package app.user.coroutines

import api.response.ApiResult
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.galleren.android.aws.models.VerifyCustomSmsModel
import com.galleren.android.user.SmsErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository
import okhttp3.ResponseBody

class ConfirmForgotCustomSmsJob(private val repository: UserRepository, private val model : VerifyCustomSmsModel) {

    suspend fun run(collector: FlowCollector<ApiResult<ResponseBody>>) {
        collector.emit(ApiResult.Loading)
        try {
            val result = repository.authService.confirmForgotCustomSms(model)
            if (result.isSuccessful) {
                collector.emit(ApiResult.Success(result.body()!!, false))
            } else {
                // The error body can be read only once, so its text is kept and used both for the
                // Gson parse and for the fallback exception message.
                val errorResponse = result.errorBody()?.string()
                val errorBody = Gson().fromJson(errorResponse, SmsErrorBody::class.java)
                // Known error types become Cognito exceptions, so callers can tell a wrong code, a
                // hit limit and an unknown user apart. Any other type becomes a plain Exception
                // holding the raw error JSON.
                when (errorBody.type) {
                    AccountErrorCode.CODE_MISMATCH.value -> {
                        throw CodeMismatchException("Code is mismatching")
                    }
                    AccountErrorCode.LIMIT_REACHED.value -> {
                        throw LimitExceededException("Limit Reached")
                    }
                    AccountErrorCode.USER_NOT_FOUND.value -> {
                        throw UserNotFoundException("User not found ")
                    }
                    else -> {
                        throw (Exception(errorResponse))
                    }
                }
            }
        } catch (e: Exception) {
            // The exceptions thrown above also land here; they are logged and rethrown unchanged.
            e.printStackTrace()
            throw e
        }
    }
}
