/*
 * Listener for finished Pollfish surveys; it only writes a debug line under the Pollfish tag and
 * changes no screen state.
 */
package app.settings

import app.log.Logs
import com.pollfish.callback.PollfishSurveyCompletedListener
import com.pollfish.callback.SurveyInfo

class PollfishSurveyCompletedHandler : PollfishSurveyCompletedListener {

    override fun onPollfishSurveyCompleted(surveyInfo: SurveyInfo) {
        val logger = Logs.broadcaster
        logger.tag("Pollfish")
        logger.debug("onPollfishSurveyCompleted")
    }
}
