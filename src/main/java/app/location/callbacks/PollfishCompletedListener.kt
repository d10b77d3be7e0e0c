/*
 * Reacts to a finished Pollfish survey only by logging a warning under the Pollfish tag, leaving
 * eligibility state untouched.
 */
package app.location.callbacks

import app.log.Logs
import com.pollfish.callback.PollfishSurveyCompletedListener
import com.pollfish.callback.SurveyInfo

class PollfishCompletedListener : PollfishSurveyCompletedListener {

    override fun onPollfishSurveyCompleted(surveyInfo: SurveyInfo) {
        Logs.broadcaster.tag("Pollfish")
        Logs.broadcaster.warn("onPollfishSurveyCompleted")
    }
}
