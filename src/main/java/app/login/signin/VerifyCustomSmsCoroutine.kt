/*
 * Confirms a password reset with a code delivered by custom SMS. It runs ConfirmForgotCustomSmsJob
 * with the identifier, code and the view model's password, posts failures to verifyCustomSmsResult
 * and errorMessageEvent, and passes emitted results to VerifyCustomSmsCollector.
 */
package app.login.signin

import com.galleren.android.aws.models.VerifyCustomSmsModel
import app.login.state.ForgotPasswordUiState
import app.user.coroutines.ConfirmForgotCustomSmsJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun SignInViewModel.verifyForgotPasswordWithCustomSms(code: String) {
    // A missing identifier is sent as an empty string.
    val identifier = identifierInput.value ?: ""

    return flow { ConfirmForgotCustomSmsJob(userRepository, VerifyCustomSmsModel(identifier, code, password)).run(this) }
        .catch {
            // Throwables that are not Exceptions skip ErrorState but still fire errorMessageEvent
            // and are printed.
            if (it is Exception) {
                verifyCustomSmsResult.postValue(ForgotPasswordUiState.ErrorState(it))
            }

            errorMessageEvent.postValue("")
            it.printStackTrace()
        }.collect(VerifyCustomSmsCollector(identifier, this))

}
