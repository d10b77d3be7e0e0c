package app.signin

import com.galleren.android.login.StartActivity
import com.google.android.gms.recaptcha.RecaptchaHandle

class SetRecaptchaHandleAction(private val activity: StartActivity) :
    (Any?) -> Unit {

    override fun invoke(handle: Any?) {
        with(activity) {
            // A null result clears the handle; any other non-handle type throws
            // ClassCastException.
            recaptchaHandle = handle as RecaptchaHandle?
        }
    }
}
