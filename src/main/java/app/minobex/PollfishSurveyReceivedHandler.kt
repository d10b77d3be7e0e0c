/*
 * Handles Pollfish delivering a survey: logs it under the "Pollfish" tag and sets the activity
 * view model's surveyReceived to true, which the not-available and not-eligible handlers set back
 * to false.
 */
package app.minobex

import app.log.Logs
import com.galleren.android.manage_pictures.MinoBexActivity
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.SurveyInfo

class PollfishSurveyReceivedHandler(val activity: MinoBexActivity): PollfishSurveyReceivedListener {

    override fun onPollfishSurveyReceived(surveyinfo: SurveyInfo?) {
        Logs.broadcaster.apply {
            tag("Pollfish")
            warn("onPollfishSurveyReceived")
        }
        activity.viewModel.surveyReceived = true

    }
}
