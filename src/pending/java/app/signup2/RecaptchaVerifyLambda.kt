package app.signup2

import com.galleren.android.signup.SignUpActivity
import com.google.android.gms.recaptcha.RecaptchaResultData
import auth.AuthMethod

class RecaptchaVerifyLambda(
    val activity: SignUpActivity,
    val pendingRequest: AuthMethod?
) : (RecaptchaResultData) -> Unit {
    override fun invoke(recaptchaResultData: RecaptchaResultData) {
        val token = recaptchaResultData.tokenResult
        if (token.isNotEmpty()) {
            // pendingRequest is passed unchanged, null included, so the view model gets it
            // whatever the token.
            activity.signUpViewModel.verifyRecaptcha(token, pendingRequest)

        } else {
            activity.signUpViewModel.verifyRecaptcha("", pendingRequest)
        }
    }
}
