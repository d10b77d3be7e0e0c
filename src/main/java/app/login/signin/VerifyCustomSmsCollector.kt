/*
 * Finishes the custom SMS reset flow. On a Success result, it sends the phone identifier with the
 * new password to the backend, shows a "logging in" toast on the main thread and signs in through
 * the view model. Loading and all other results are ignored here.
 */
package app.login.signin

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import api.response.ApiResult
import com.galleren.android.application.DuaApplication
import com.galleren.android.aws.models.LoginModel
import com.galleren.android.login.models.Credentials
import kotlinx.coroutines.flow.FlowCollector

class VerifyCustomSmsCollector(private val identifier: String, private val viewModel: SignInViewModel) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success -> {
                // The identifier is always sent as a phone number with no email, whatever
                // authMethod holds.
                viewModel.sendCredentialsBeforeLoginIn(
                    Credentials(
                        phone = identifier,
                        password = viewModel.password
                    )
                )

                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        DuaApplication.instance, "Logging in, please wait..", Toast.LENGTH_SHORT
                    ).show()
                }

                // Sign-in reads identifierInput again, lowercased, rather than the identifier
                // field. authMethod must be set, because the !! throws otherwise.
                viewModel.login(
                    LoginModel(
                        viewModel.identifierInput.value?.lowercase() ?: "",
                        password = viewModel.password,
                        loginMethod = viewModel.authMethod.value!!,
                    )
                )
            }

            is ApiResult.Loading -> {
            }

            else -> {
            }

        }
    }
}
