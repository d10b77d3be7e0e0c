/*
 * Pollfish callback for an ineligible user. It logs a warning and clears isPollfishEligible on the
 * home view model, overriding any earlier true.
 */
package app.home.callbacks

import app.log.Logs
import com.galleren.android.home.HomeActivity
import com.pollfish.callback.PollfishUserNotEligibleListener

class PollfishNotEligibleListener(private val activity: HomeActivity) : PollfishUserNotEligibleListener {
    override fun onUserNotEligible() {
        Logs.broadcaster.apply {
            setTag("Pollfish")
            warn("onUserNotEligible")
        }

        activity.homeViewModel.isPollfishEligible = false
    }
}
