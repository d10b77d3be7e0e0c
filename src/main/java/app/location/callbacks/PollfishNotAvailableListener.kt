/*
 * When Pollfish reports no survey available, logs a warning and clears
 * homeViewModel.isPollfishEligible, the flag that PollfishReceivedListener sets back to true.
 */
package app.location.callbacks

import app.log.Logs
import com.galleren.android.change_location.ChangeLocationActivity
import com.pollfish.callback.PollfishSurveyNotAvailableListener

class PollfishNotAvailableListener(private val activity: ChangeLocationActivity) : PollfishSurveyNotAvailableListener {

    override fun onPollfishSurveyNotAvailable() {
        Logs.broadcaster.tag("Pollfish")
        Logs.broadcaster.warn("onPollfishSurveyNotAvailable")
        activity.homeViewModel.isPollfishEligible = false
    }
}
