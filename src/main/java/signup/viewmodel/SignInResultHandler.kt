/*
 * Links a sign-in attempt to the view model. A success ignores the SignInResult and requests the
 * user's attributes through a SubjectCallback wrapping SignedInUserCallback. A failure posts
 * FailedState to signInEvent.
 */
package signup.viewmodel

import app.aws.AwsInteractor
import app.aws.SignInListener
import app.aws.SubjectCallback
import com.amazonaws.mobile.client.results.SignInResult
import auth.SignUpState

class SignInResultHandler(val viewModel: SharedSignUpViewModel) : SignInListener {
    override fun onSignInResult(signInResult: SignInResult) {
        val subjectCallback = SubjectCallback(SignedInUserCallback(viewModel))
        AwsInteractor.mobileClient.getUserAttributes(subjectCallback)
    }

    override fun onError(e: Exception) {
        viewModel.signInEvent.postValue(SignUpState.FailedState(e))
    }
}
