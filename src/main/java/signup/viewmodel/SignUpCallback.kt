/*
 * Reacts to the outcome of a sign-up for SharedSignUpViewModel. An unconfirmed result only logs
 * where the confirmation code was sent. A confirmed one sends stored credentials in the background
 * and starts sign-in with SignInResultHandler. Every result is then posted to signUpEvent. Known
 * exceptions are mapped to SignUpState values before errorEvent is posted.
 */
package signup.viewmodel

import app.aws.AwsInteractor
import app.aws.SignUpListener
import app.log.Logs
import com.amazonaws.mobile.client.results.SignUpResult
import com.amazonaws.services.cognitoidentityprovider.model.AliasExistsException
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.galleren.android.aws.models.LoginModel
import com.galleren.android.login.models.Credentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import auth.AuthMethod
import auth.SignUpState
import androidx.lifecycle.viewModelScope

class SignUpCallback(private val viewModel: SharedSignUpViewModel) : SignUpListener {

    override fun onSignUpResult(signUpResult: SignUpResult) {
        if (!signUpResult.confirmationState) {
            Logs.tag("AWSInteractor")
            Logs.debug("Confirm sign-up with: ${signUpResult.userCodeDeliveryDetails.destination}")
        } else {
            Logs.tag("AWSInteractor")
            Logs.debug("Sign-up done.")
            val email = viewModel.emailLiveData.value
            val username = viewModel.usernameLiveData.value

            // The lowercased username becomes the credentials email only for AuthMethod.EMAIL, and
            // the raw username becomes the phone only for AuthMethod.PHONE. Any other method
            // leaves both null.
            val loginUsernameForSn = if (viewModel.authMethod == AuthMethod.EMAIL) {
                username?.lowercase()
            } else {
                null
            }
            val loginPhoneForSn = if (viewModel.authMethod == AuthMethod.PHONE) {
                viewModel.usernameLiveData.value
            } else {
                null
            }

            // Credentials are built, and the background send launched, only when the view model
            // holds an email. The launch in viewModelScope is not awaited, so the sign-in below
            // starts without waiting for it.
            val credentials = email?.let {
                Credentials(
                    phone = loginPhoneForSn,
                    email = loginUsernameForSn,
                    password = it
                )
            }
            credentials?.let {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { viewModel.sendCredentialsBeforeLoginIn(it) }
                )
            }

            // A missing username or email becomes an empty string here, so sign-in is attempted
            // even when those values are null.
            val login = LoginModel(
                viewModel.usernameLiveData.value?.lowercase().orEmpty(),
                viewModel.emailLiveData.value.orEmpty(),
                viewModel.authMethod
            )
            AwsInteractor.signIn(login, SignInResultHandler(viewModel))
        }
        viewModel.signUpEvent.postValue(SignUpState.ErrorState(signUpResult))
    }

    override fun onError(e: Exception) {
        // Other exception types post no SignUpState, only the errorEvent below.
        if (e is AliasExistsException) {
            viewModel.signUpEvent.postValue(SignUpState.AliasExistsState(e))
        } else if (e is CodeMismatchException) {
            viewModel.signUpEvent.postValue(SignUpState.FailedState(e))
        } else if (e is LimitExceededException) {
            viewModel.signUpEvent.postValue(SignUpState.FailedState(e))
        }
        viewModel.errorEvent.postValue("")
    }
}
