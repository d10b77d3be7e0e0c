/*
 * Stores a reCAPTCHA handle on the sign-up activity when invoked, replacing any handle already
 * held there.
 */
package app.signup2

import com.galleren.android.signup.SignUpActivity
import com.google.android.gms.recaptcha.RecaptchaHandle

class RecaptchaHandleLambda(val activity: SignUpActivity) : (RecaptchaHandle) -> Unit {
    override fun invoke(recaptchaHandle: RecaptchaHandle) {
        activity.recaptchaHandle = recaptchaHandle
    }
}
