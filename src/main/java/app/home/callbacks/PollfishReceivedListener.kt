/*
 * Pollfish callback for a received survey. It logs a warning and sets isPollfishEligible to true,
 * reversing an earlier false from the not-eligible or not-available callbacks; surveyInfo is
 * ignored.
 */
package app.home.callbacks

import app.log.Logs
import com.galleren.android.home.HomeActivity
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.SurveyInfo

class PollfishReceivedListener(private val activity: HomeActivity) : PollfishSurveyReceivedListener {
    override fun onPollfishSurveyReceived(surveyInfo: SurveyInfo?) {
        Logs.broadcaster.apply {
            setTag("Pollfish")
            warn("onPollfishSurveyReceived")
        }

        activity.homeViewModel.isPollfishEligible = true
    }
}
