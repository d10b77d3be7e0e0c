package app.settings

import app.log.Logs
import com.galleren.android.settings.SettingsActivity
import com.pollfish.callback.PollfishSurveyNotAvailableListener

class PollfishSurveyNotAvailableHandler(private val activity: SettingsActivity) :
    PollfishSurveyNotAvailableListener {

    override fun onPollfishSurveyNotAvailable() {
        val logger = Logs.broadcaster
        logger.tag("Pollfish")
        logger.log("onPollfishSurveyNotAvailable")
        // Same reset as the not-eligible case, so either callback leaves isSurveyAvailable false.
        activity.getViewModel().isSurveyAvailable = false
    }
}
