/*
 * Handles Pollfish finding the user not eligible: logs it and marks surveys unavailable on the
 * settings view model.
 */
package app.settings

import app.log.Logs
import com.galleren.android.settings.SettingsActivity
import com.pollfish.callback.PollfishUserNotEligibleListener

class PollfishUserNotEligibleHandler(private val activity: SettingsActivity) :
    PollfishUserNotEligibleListener {

    override fun onUserNotEligible() {
        val logger = Logs.broadcaster
        logger.tag("Pollfish")
        logger.debug("onUserNotEligible")
        activity.settingsViewModel.isSurveyAvailable = false
    }
}
