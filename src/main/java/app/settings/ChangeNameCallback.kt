/*
 * Turns the outcome of a void callback into a state on the view model's changeEmailEvent: success
 * posts a ForgotPasswordSuccess and error posts a ForgotPasswordError that carries the cause, and
 * both outcomes are logged under one tag.
 */
package app.settings

import app.aws.VoidCallback
import com.galleren.android.settings.SettingsViewModel
import auth.PasswordChangeState.ForgotPasswordError
import auth.PasswordChangeState.ForgotPasswordSuccess
import timber.log.Timber

class ChangeNameCallback(val viewModel: SettingsViewModel) : VoidCallback {
    override fun onSuccess(args: Void?) {
        viewModel.changeEmailEvent.postValue(ForgotPasswordSuccess())
        Timber.tag("CHANGERESULT").d("$args")
    }

    override fun onError(cause: Exception) {
        // The exception is wrapped in the posted state so observers can inspect it, and it is also
        // logged with its stack trace.
        viewModel.changeEmailEvent.postValue(ForgotPasswordError(cause))
        Timber.tag("CHANGERESULT").e(cause, "forgot password error")
    }

}
