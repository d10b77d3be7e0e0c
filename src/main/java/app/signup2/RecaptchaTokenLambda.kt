/*
 * Receives a reCAPTCHA result and asks the sign-up view model to resend the sign-up code, passing
 * the token when it is non-empty and an empty string otherwise.
 */
package app.signup2

import com.galleren.android.signup.SignUpActivity
import com.google.android.gms.recaptcha.RecaptchaResultData

class RecaptchaTokenLambda(val activity: SignUpActivity) : (RecaptchaResultData) -> Unit {
    override fun invoke(recaptchaResultData: RecaptchaResultData) {
        val token = recaptchaResultData.tokenResult
        if (token.isNotEmpty()) {
            activity.signUpViewModel.resendSignUpCode(token)

        } else {
            activity.signUpViewModel.resendSignUpCode("")
        }

    }
}
