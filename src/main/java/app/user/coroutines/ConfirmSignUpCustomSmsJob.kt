/*
 * Confirms a sign-up SMS code through the auth service's confirmSignUpCustomSms call and streams
 * the outcome to a flow collector. It follows the same sequence as the forgot-password job:
 * Loading first, then Success with the raw body on a 2xx response. Otherwise the JSON error's type
 * is mapped to an exception, which is logged and rethrown to the caller.
 */
package app.user.coroutines

import api.response.ApiResult
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.galleren.android.aws.models.VerifyAccountModel
import com.galleren.android.exceptions.UserAlreadyExistException
import com.galleren.android.user.SmsErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository
import okhttp3.ResponseBody

/**
 * Because the class is itself a suspend function taking the collector, an instance can be called
 * directly like a function instead of through a named method.
 */
class ConfirmSignUpCustomSmsJob(private val repository: UserRepository, private val model : VerifyAccountModel) : suspend (FlowCollector<ApiResult<ResponseBody>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<ResponseBody>>) {
        collector.emit(ApiResult.Loading)
        try {
            val result = repository.authService.confirmSignUpCustomSms(model)
            if (result.isSuccessful) {
                collector.emit(ApiResult.Success(result.body()!!, false))
            } else {
                // The error text is read once and reused, because the body stream cannot be read a
                // second time.
                val errorResponse = result.errorBody()?.string()
                val errorBody = Gson().fromJson(errorResponse, SmsErrorBody::class.java)
                // This adds one case to the forgot-password mapping: an already-registered user
                // raises UserAlreadyExistException. Each unrecognised type falls through to a
                // plain Exception whose message is the raw error JSON.
                when (errorBody.type) {
                    AccountErrorCode.CODE_MISMATCH.value -> {
                        throw CodeMismatchException("Code is mismatching")
                    }
                    AccountErrorCode.LIMIT_REACHED.value -> {
                        throw LimitExceededException("Limit Reached")
                    }
                    AccountErrorCode.USER_NOT_FOUND.value -> {
                        throw UserNotFoundException("User not found")
                    }
                    AccountErrorCode.USER_ALREADY_EXISTS.value -> {
                        throw UserAlreadyExistException(null, null)
                    }
                    else -> {
                        throw (Exception(errorResponse))
                    }
                }
            }
        } catch (exc: Exception) {
            // Cancellation and the mapped exceptions from above also pass through here; each is
            // logged and rethrown as is.
            exc.printStackTrace()
            throw exc
        }
    }

}
