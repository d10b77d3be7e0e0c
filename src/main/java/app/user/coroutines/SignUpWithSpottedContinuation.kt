/*
 * Wraps the spotted sign-up call in LiveData that emits Loading and then exactly one outcome. A
 * successful body yields Success with its data. An error body is parsed with Gson, and its type is
 * mapped to a specific exception. Any thrown exception, including a parse failure or a missing
 * data field, is caught and emitted as Error rather than rethrown.
 */
package app.user.coroutines

import androidx.lifecycle.liveData
import api.response.ApiOutcome
import app.signup.SignUpWithSpottedBody
import app.signup.SignUpWithSpottedErrorBody
import app.signup.SignUpErrorCode
import com.galleren.android.exceptions.AccounDevicetIsBlacklistedException
import com.galleren.android.exceptions.AccountIsBlacklistedException
import com.galleren.android.exceptions.UserAlreadyExistException
import com.google.gson.Gson
import user.UserRepository

fun UserRepository.signUpWithSpotted(
    request: SignUpWithSpottedBody
) = liveData {
    emit(ApiOutcome.Loading)

    try {
        val response = authService.signUpWithSpotted(request)

        if (response.isSuccessful) {
            // A null body or null data throws here and ends up as an Error through the catch
            // below.
            val result = response.body()?.data!!
            emit(ApiOutcome.Success(result))
        } else if (response.errorBody() != null) {

            val errorBody = Gson().fromJson(
                response.errorBody()?.string(),
                SignUpWithSpottedErrorBody::class.java
            )

            // The four known error types each produce an Error wrapping the fields its
            // exception needs; any other type produces a generic Error.
            when (errorBody.type) {

                SignUpErrorCode.ACCOUNT_IS_BLACKLISTED.value -> {
                    emit(ApiOutcome.Error(AccountIsBlacklistedException(errorBody.username)))
                }
                SignUpErrorCode.ACCOUNT_DEVICE_IS_BLACKLISTED.value -> {
                    emit(ApiOutcome.Error(AccounDevicetIsBlacklistedException(errorBody.username)))
                }
                SignUpErrorCode.USER_ALREADY_EXISTS.value -> {
                    emit(ApiOutcome.Error(UserAlreadyExistException(errorBody.phone, errorBody.email)))
                }
                SignUpErrorCode.NOT_VALID_SPOTTED_TOKEN.value -> {
                    // The message is this fixed name, with no fields taken from the body.
                    emit(ApiOutcome.Error(Exception("NOT_VALID_SPOTTED_TOKEN")))
                }
                else -> {
                    emit(ApiOutcome.Error(Exception(errorBody.type.toString())))
                }
            }
        } else {
            // Reached when the error body is null, so the exception is built with a null message.
            emit(ApiOutcome.Error(Exception(response.errorBody()?.string())))
        }


    } catch (e: Exception) {
        e.printStackTrace()
        emit(ApiOutcome.Error(e))
    }

}
