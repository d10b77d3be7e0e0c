/*
 * Stores the handle from a successful reCAPTCHA task in the activity's recaptchaHandle field,
 * overwriting whatever handle it held before.
 */
package app.signin

import com.galleren.android.login.StartActivity
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.tasks.OnSuccessListener

class SetRecaptchaHandleAction(private val activity: StartActivity) :
    OnSuccessListener<RecaptchaHandle> {

    override fun onSuccess(handle: RecaptchaHandle?) {
        with(activity) {
            // A null result clears the handle.
            recaptchaHandle = handle
        }
    }
}
