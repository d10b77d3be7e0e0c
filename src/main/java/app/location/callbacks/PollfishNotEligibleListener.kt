/*
 * When Pollfish rules the user ineligible, logs a warning and sets
 * homeViewModel.isPollfishEligible to false, as the not-available listener also does.
 */
package app.location.callbacks

import app.log.Logs
import com.galleren.android.change_location.ChangeLocationActivity
import com.pollfish.callback.PollfishUserNotEligibleListener

class PollfishNotEligibleListener(private val activity: ChangeLocationActivity) : PollfishUserNotEligibleListener {

    override fun onUserNotEligible() {
        Logs.broadcaster.tag("Pollfish")
        Logs.broadcaster.warn("onUserNotEligible")
        activity.homeViewModel.isPollfishEligible = false
    }
}
