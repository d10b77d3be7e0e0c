package app.login.signin

import com.galleren.android.aws.models.VerifyCustomSmsModel
import app.login.state.ForgotPasswordUiState
import kotlinx.coroutines.flow.catch

/**
 * Checks the SMS code together with the new password. An empty identifier is sent if none was
 * entered. On failure it posts ErrorState and an empty error message, and the flow stops.
 */
suspend fun SignInViewModel.verifyForgotPasswordWithCustomSms(code: String) {
    val identifier = identifierInput.value ?: ""

    return userRepository.verifyCustomSms(VerifyCustomSmsModel(identifier, code, password))
        .catch {
            if (it is Exception) {
                verifyCustomSmsResult.postValue(ForgotPasswordUiState.ErrorState(it))
            }

            errorMessageEvent.postValue("")
            it.printStackTrace()
        }.collect(VerifyCustomSmsCollector(identifier, this))

}
