/*
 * Pollfish callback that only logs a warning when a survey completes. Unlike the other Pollfish
 * listeners, it leaves the eligibility flag untouched.
 */
package app.home.callbacks

import app.log.Logs
import com.pollfish.callback.PollfishSurveyCompletedListener
import com.pollfish.callback.SurveyInfo

class PollfishCompletedListener: PollfishSurveyCompletedListener {
    override fun onPollfishSurveyCompleted(surveyInfo: SurveyInfo) {
        Logs.broadcaster.apply {
            setTag("Pollfish")
            warn("onPollfishSurveyCompleted")
        }
    }
}
