/*
 * Clears the sign-up activity's stored reCAPTCHA handle and ignores the Boolean argument.
 */
package app.signup2

import com.galleren.android.signup.SignUpActivity

class ClearRecaptchaHandleLambda(val activity: SignUpActivity) : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        activity.recaptchaHandle = null
    }
}
