/*
 * Wraps SendEmailCredentialsFlow, run with the view model's userRepository and the given
 * credentials, in a cold flow. Nothing runs until the flow is collected here by
 * CredentialsResultCollector, so the caller suspends until it ends.
 */
package signup.viewmodel

import api.response.ApiResult
import com.galleren.android.login.models.Credentials
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.user.coroutines.SendEmailCredentialsFlow

suspend fun SharedSignUpViewModel.sendCredentialsBeforeLoginIn(credentials: Credentials) {
    flow<ApiResult<Any>> { SendEmailCredentialsFlow(userRepository, credentials) }.catch {
        if (it is Exception)
            ApiResult.Error(it)
    }.collect(CredentialsResultCollector)
}
