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
            // pendingRequest names the sign-up method and must be set; the token is sent with
            // it, or an empty one when reCAPTCHA gave none.
            activity.signUpViewModel.signUp(token, pendingRequest!!)

        } else {
            activity.signUpViewModel.signUp("", pendingRequest!!)
        }
    }
}
