/*
 * Logs Pollfish's survey-received callback and flags a survey as available.
 */
package app.settings

import app.log.Logs
import com.galleren.android.settings.SettingsActivity
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.SurveyInfo

class PollfishSurveyReceivedHandler(private val activity: SettingsActivity) :
    PollfishSurveyReceivedListener {

    override fun onPollfishSurveyReceived(surveyInfo: SurveyInfo?) {
        val logger = Logs.broadcaster
        logger.tag("Pollfish")
        logger.debug("onPollfishSurveyReceived")
        // This is the only handler here that sets the flag to true; the not-available and
        // not-eligible handlers both reset it to false.
        activity.settingsViewModel.isSurveyAvailable = true
    }
}
