/*
 * Each non-null user this observer receives calls Pollfish.initWith again, in reward mode without
 * the offerwall, with this same object registered as all four survey listeners. The Pollfish
 * callbacks then write their outcome into the activity's callViewModel, which the call screen
 * reads later. A completed survey is only logged and leaves the eligibility flag as it was. Every
 * callback also logs a warning under the Pollfish tag.
 */
package listeners

import androidx.lifecycle.Observer
import app.log.Logs
import com.galleren.android.base.models.UserModel
import com.galleren.android.calls.CallActivity
import com.pollfish.Pollfish
import com.pollfish.builder.Params
import com.pollfish.callback.PollfishSurveyCompletedListener
import com.pollfish.callback.PollfishSurveyNotAvailableListener
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.PollfishUserNotEligibleListener
import com.pollfish.callback.SurveyInfo

/**
 * Starts Pollfish on the call screen once the user is known; a received survey marks the user
 * eligible for the post-call survey, no survey or no eligibility clears it.
 */
class UserLiveDataObserver(private val activity: CallActivity) : Observer<UserModel?>,
    PollfishSurveyReceivedListener, PollfishSurveyCompletedListener,
    PollfishUserNotEligibleListener, PollfishSurveyNotAvailableListener {

    override fun onChanged(value: UserModel?) {
        // A null user returns before Pollfish is touched, so nothing starts until a user is
        // present.
        val user = value ?: return
        // requestUUID ties survey results to the user's cognitoUserId. This object is passed as
        // each listener, so the callbacks below receive the outcome.
        val params = Params.Builder("YOUR_POLLFISH_API_KEY")
            .rewardMode(true)
            .requestUUID(user.cognitoUserId)
            .offerwallMode(false)
            .releaseMode(true)
            .pollfishSurveyReceivedListener(this)
            .pollfishSurveyCompletedListener(this)
            .pollfishUserNotEligibleListener(this)
            .pollfishSurveyNotAvailableListener(this)
            .build()
        Pollfish.initWith(activity, params)
    }

    override fun onPollfishSurveyReceived(surveyInfo: SurveyInfo?) {
        Logs.broadcaster.tag("Pollfish").warn("onPollfishSurveyReceived")
        activity.callViewModel.isPollfishEligible = true
    }

    /**
     * Completion changes no state; isPollfishEligible keeps whatever the received or not-eligible
     * callbacks last set.
     */
    override fun onPollfishSurveyCompleted(surveyInfo: SurveyInfo) {
        Logs.broadcaster.tag("Pollfish").warn("onPollfishSurveyCompleted")
    }

    override fun onUserNotEligible() {
        Logs.broadcaster.tag("Pollfish").warn("onUserNotEligible")
        activity.callViewModel.isPollfishEligible = false
    }

    override fun onPollfishSurveyNotAvailable() {
        Logs.broadcaster.tag("Pollfish").warn("onPollfishSurveyNotAvailable")
        activity.callViewModel.isPollfishEligible = false
    }
}
