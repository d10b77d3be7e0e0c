/*
 * Confirms an SMS sign-up by running ConfirmSignUpCustomSmsJob inside a flow, using the view
 * model's sessionId and the entered code. On success it sends stored credentials and signs in with
 * SignInResultHandler. Anything thrown by the job reaches catch, which posts errorEvent and prints
 * the trace.
 */
package signup.viewmodel

import app.user.coroutines.ConfirmSignUpCustomSmsJob
import com.galleren.android.aws.models.LoginModel
import com.galleren.android.aws.models.VerifyAccountModel
import com.galleren.android.login.models.Credentials
import app.aws.AwsInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import api.response.ApiResult
import auth.SignUpState
import androidx.lifecycle.viewModelScope

class VerifyAccountWithSmsContinuation(
    private val viewModel: SharedSignUpViewModel,
    private val verificationCode: String
) {
    suspend fun run() {
        val verifyAccountModel = VerifyAccountModel(viewModel.sessionId, verificationCode)
        // The job is invoked with the flow's collector, so it emits ApiResult values directly into
        // the collect below, and each Success emission runs the sign-in path.
        flow { ConfirmSignUpCustomSmsJob(viewModel.userRepository, verifyAccountModel)(this) }
            .catch { t ->
                if (t is Exception) {
                    // Only Exception subclasses produce a FailedState on signInEvent. Other
                    // Throwables still post errorEvent and print their trace.
                    viewModel.signInEvent.postValue(SignUpState.FailedState(t))
                }
                viewModel.errorEvent.postValue("")
                t.printStackTrace()
            }
            .collect {
                when (it) {
                    is ApiResult.Success -> {
                        val email = viewModel.emailLiveData.value

                        // Here the username value is lowercased and passed as the phone, and no
                        // email is set.
                        val credentials = email?.let {
                            Credentials(
                                phone = viewModel.usernameLiveData.value?.lowercase(),
                                password = it
                            )
                        }
                        // The credentials send runs in viewModelScope on IO without being awaited,
                        // so sign-in starts alongside it.
                        credentials?.let {
                            viewModel.viewModelScope.launch(
                                Dispatchers.IO,
                                block = { viewModel.sendCredentialsBeforeLoginIn(it) }
                            )
                        }
                        // Sign-in uses the lowercased username and the email, with empty strings
                        // for missing values.
                        AwsInteractor.signIn(
                            LoginModel(
                                viewModel.usernameLiveData.value?.lowercase().orEmpty(),
                                viewModel.emailLiveData.value.orEmpty(),
                                viewModel.authMethod
                            ),
                            SignInResultHandler(viewModel)
                        )
                    }
                    is ApiResult.Error -> {
                    }
                    else -> {
                    }
                }
            }
    }
}
