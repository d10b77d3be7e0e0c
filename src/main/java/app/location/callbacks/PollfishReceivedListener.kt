/*
 * Marks the user as eligible for Pollfish once a survey arrives, logging a warning under the
 * Pollfish tag. A later not-available or not-eligible callback resets the flag.
 */
package app.location.callbacks

import app.log.Logs
import com.galleren.android.change_location.ChangeLocationActivity
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.SurveyInfo

class PollfishReceivedListener(private val activity: ChangeLocationActivity) : PollfishSurveyReceivedListener {

    override fun onPollfishSurveyReceived(surveyInfo: SurveyInfo?) {
        Logs.broadcaster.tag("Pollfish")
        Logs.broadcaster.warn("onPollfishSurveyReceived")
        activity.homeViewModel.isPollfishEligible = true
    }
}
