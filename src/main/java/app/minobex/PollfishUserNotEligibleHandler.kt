/*
 * Handles Pollfish rejecting the user: logs it under the "Pollfish" tag and sets surveyReceived to
 * false on the activity's view model.
 */
package app.minobex

import app.log.Logs
import com.galleren.android.manage_pictures.MinoBexActivity
import com.pollfish.callback.PollfishUserNotEligibleListener

class PollfishUserNotEligibleHandler(val activity: MinoBexActivity): PollfishUserNotEligibleListener {

    override fun onUserNotEligible() {
        Logs.broadcaster.apply {
            tag("Pollfish")
            warn("onUserNotEligible")
        }
        activity.viewModel.surveyReceived = false
    }
}
