/*
 * Logs Pollfish's no-survey callback and marks surveys unavailable.
 */
package app.settings

import app.log.Logs
import com.galleren.android.settings.SettingsActivity
import com.pollfish.callback.PollfishSurveyNotAvailableListener

class PollfishSurveyNotAvailableHandler(private val activity: SettingsActivity) :
    PollfishSurveyNotAvailableListener {

    override fun onPollfishSurveyNotAvailable() {
        val logger = Logs.broadcaster
        logger.tag("Pollfish")
        logger.debug("onPollfishSurveyNotAvailable")
        // This handler and the not-eligible handler clear the flag; only the received handler sets
        // it back to true.
        activity.settingsViewModel.isSurveyAvailable = false
    }
}
