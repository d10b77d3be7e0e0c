/*
 * Logs every completed Pollfish survey as a warning under the "Pollfish" tag; it does not read the
 * SurveyInfo argument and changes no state.
 */
package app.minobex

import app.log.Logs
import com.pollfish.callback.PollfishSurveyCompletedListener
import com.pollfish.callback.SurveyInfo

class PollfishSurveyCompletedHandler(): PollfishSurveyCompletedListener {

    override fun onPollfishSurveyCompleted(surveyInfo: SurveyInfo) {
        Logs.broadcaster.apply {
            tag("Pollfish")
            warn("onPollfishSurveyCompleted")
        }
    }

}
