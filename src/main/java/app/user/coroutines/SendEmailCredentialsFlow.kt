/*
 * Asks the auth service to email the user's credentials before login, emitting Loading and then
 * the response body on success. Failures are thrown, with the error body text as the message.
 */
package app.user.coroutines

import android.util.Log
import api.response.ApiResult
import com.galleren.android.login.models.Credentials
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

/**
 * Coroutine that sends the user credentials by email before login
 * @param credentials [Credentials]
 * Emits [ApiResult]
 */
suspend fun FlowCollector<ApiResult<Any>>.SendEmailCredentialsFlow(repository: UserRepository, credentials: Credentials) {
    emit(ApiResult.Loading)

    try {
        val response = repository.authService.sendEmailCredentialsBeforeLogin(credentials)
        if (response.isSuccessful) {
            val code = response.code()

            // A 204 reply carries no body, so the flow returns after Loading without emitting any
            // result.
            if (code == 204) {
                Log.d("credentials", "NoContent")
                return
            }

            return emit(ApiResult.Success(response.body()!!, false))
        }

        throw Exception(response.errorBody()?.string())

    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
