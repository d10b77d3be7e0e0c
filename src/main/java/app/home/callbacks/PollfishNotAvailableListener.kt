/*
 * Pollfish callback for when no survey is available. It logs a warning and clears
 * isPollfishEligible on the home view model, so whichever Pollfish callback fires last decides the
 * flag.
 */
package app.home.callbacks

import app.log.Logs
import com.galleren.android.home.HomeActivity
import com.pollfish.callback.PollfishSurveyNotAvailableListener

class PollfishNotAvailableListener(private val activity: HomeActivity) : PollfishSurveyNotAvailableListener {
    override fun onPollfishSurveyNotAvailable() {
        Logs.broadcaster.apply {
            setTag("Pollfish")
            warn("onPollfishSurveyNotAvailable")
        }

        activity.homeViewModel.isPollfishEligible = false
    }
}
