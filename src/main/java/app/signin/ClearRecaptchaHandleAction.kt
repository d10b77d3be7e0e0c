/*
 * Success listener that sets the activity's stored reCAPTCHA handle to null, whatever Boolean the
 * task returned.
 */
package app.signin

import com.galleren.android.login.StartActivity
import com.google.android.gms.tasks.OnSuccessListener

class ClearRecaptchaHandleAction(private val activity: StartActivity) :
    OnSuccessListener<Boolean> {

    override fun onSuccess(result: Boolean?) {
        with(activity) {
            recaptchaHandle = null
        }
    }
}
