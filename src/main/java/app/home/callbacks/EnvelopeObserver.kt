/*
 * Turns a true signal into a deferred envelope dialog; false is ignored.
 */
package app.home.callbacks

import androidx.lifecycle.lifecycleScope
import com.galleren.android.home.HomeActivity

class EnvelopeObserver(private val activity: HomeActivity) : (Boolean) -> Unit {

    override operator fun invoke(show: Boolean) {
        if (show) {
            // The block waits until the activity is resumed, so the fragment is never shown while
            // paused.
            activity.lifecycleScope.launchWhenResumed { EnvelopeDialogCoroutine(activity).invokeSuspend() }
        }
    }
}
