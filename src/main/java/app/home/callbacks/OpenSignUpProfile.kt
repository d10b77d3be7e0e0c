/*
 * Starts SignUpActivity with directToProfile set, as a fresh task that replaces the current one,
 * and fades between the two screens.
 */
package app.home.callbacks

import android.content.Intent
import com.galleren.android.home.HomeActivity
import com.galleren.android.signup.SignUpActivity

class OpenSignUpProfile(private val activity: HomeActivity) : (Boolean) -> Unit {

    override operator fun invoke(isFacebook: Boolean) {
        with(Intent(activity, SignUpActivity::class.java)) {
            putExtra("directToProfile", true)
            // CLEAR_TASK together with NEW_TASK drops the existing task, so back navigation cannot
            // return to this activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(this)
        }
        // Called right after startActivity so the fade applies to this transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
