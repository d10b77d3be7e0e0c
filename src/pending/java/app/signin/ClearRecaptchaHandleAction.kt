package app.signin

import com.galleren.android.login.StartActivity

class ClearRecaptchaHandleAction(private val activity: StartActivity) :
    (Any?) -> Unit {

    /**
     * Drops the stored handle, whatever the task result is.
     */
    override fun invoke(result: Any?) {
        with(activity) {
            recaptchaHandle = null
        }
    }
}
