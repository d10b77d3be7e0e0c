/*
 * Handles the result of confirming a password reset. When the reset is done, it sends the
 * identifier and new password to the backend, shows a toast on the main thread and signs in with
 * the same values through the view model. Every result, whether handled or not, and every error is
 * posted to the view model's forgotPasswordResult. The view model's authMethod, identifierInput
 * and password must already hold the user's values when this callback fires.
 */
package app.login.signin

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.aws.ForgotPasswordListener
import app.log.Logs
import auth.AuthMethod
import app.login.state.ForgotPasswordUiState
import com.amazonaws.mobile.client.results.ForgotPasswordResult
import com.amazonaws.mobile.client.results.ForgotPasswordState
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.galleren.android.application.DuaApplication
import com.galleren.android.aws.models.LoginModel
import com.galleren.android.login.models.Credentials

class ForgotPasswordCallback(private val viewModel: SignInViewModel) : ForgotPasswordListener {
    override fun onForgotPasswordResult(forgotResult: ForgotPasswordResult) {
        when (forgotResult.state) {
            // Only a finished reset triggers sign-in. The phone or email field is filled according
            // to authMethod, and the email is lowercased, so only one of the two is non-null.
            ForgotPasswordState.DONE -> {
                // Password was reset: log in with the new password.
                viewModel.sendCredentialsBeforeLoginIn(
                    Credentials(
                        phone = if (viewModel.authMethod.value == AuthMethod.PHONE) viewModel.identifierInput.value else null,
                        email = if (viewModel.authMethod.value == AuthMethod.EMAIL) viewModel.identifierInput.value?.lowercase() else null,
                        password = viewModel.password
                    )
                )
                // The toast is posted to the main looper because this callback is not guaranteed
                // to run on the main thread.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        DuaApplication.instance,
                        "Logging in, please wait..",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // authMethod must hold a value here, because the !! throws otherwise. A missing
                // identifier becomes an empty username.
                viewModel.login(
                    LoginModel(
                        viewModel.identifierInput.value?.lowercase() ?: "", password = viewModel.password,
                        loginMethod = viewModel.authMethod.value!!,
                    )
                )
            }
            else -> {
                Logs.tag("SignInViewModel").info("un-supported forgot password state")
            }
        }
        // This runs after the when, so unsupported states are also reported as SuccessState.
        viewModel.forgotPasswordResult.postValue(ForgotPasswordUiState.SuccessState(forgotResult))
    }

    /**
     * A code mismatch and all other failures end in the same ErrorState. The throwable is then
     * logged and errorMessageEvent is fired.
     */
    override fun onError(e: Exception) {
        // Handle the error.
        if (e is CodeMismatchException) {
            // Handle code mismatch error.
            viewModel.forgotPasswordResult.postValue(ForgotPasswordUiState.ErrorState(e))
        } else {
            // Handle other errors.
            viewModel.forgotPasswordResult.postValue(ForgotPasswordUiState.ErrorState(e))
        }
        Logs.tag("SignInViewModel").logThrowableMessage(e, "forgot password error")
        viewModel.errorMessageEvent.postValue("")
    }
}
