/*
 * Handles Pollfish finding no survey: logs it under the "Pollfish" tag, then sets surveyReceived
 * on the activity's view model to false, clearing any earlier received state.
 */
package app.minobex

import app.log.Logs
import com.galleren.android.manage_pictures.MinoBexActivity
import com.pollfish.callback.PollfishSurveyNotAvailableListener

class PollfishSurveyNotAvailableHandler(val activity: MinoBexActivity): PollfishSurveyNotAvailableListener {
    override fun onPollfishSurveyNotAvailable() {
        Logs.broadcaster.apply {
            tag("Pollfish")
            warn("onPollfishSurveyNotAvailable")
        }
        activity.viewModel.surveyReceived = false
    }
}
