/*
 * Starts Pollfish for a signed-in user in reward mode, with the user's cognitoUserId as the
 * request UUID, offerwall off and release mode on. It adds the four listeners that log events and
 * keep homeViewModel.isPollfishEligible in step.
 */
package app.location.callbacks

import com.galleren.android.base.models.UserModel
import com.galleren.android.change_location.ChangeLocationActivity
import com.pollfish.Pollfish
import com.pollfish.builder.Params

class PollfishInitializer(private val activity: ChangeLocationActivity) : (UserModel?) -> Unit {

    override fun invoke(user: UserModel?) {
        // A null user skips setup entirely, so Pollfish is not initialised.
        user?.let {
            Params.Builder("YOUR_POLLFISH_API_KEY")
                .rewardMode(true)
                .requestUUID(it.cognitoUserId)
                .offerwallMode(false)
                .releaseMode(true)
                .pollfishSurveyReceivedListener(PollfishReceivedListener(activity))
                .pollfishSurveyCompletedListener(PollfishCompletedListener())
                .pollfishUserNotEligibleListener(PollfishNotEligibleListener(activity))
                .pollfishSurveyNotAvailableListener(PollfishNotAvailableListener(activity))
                .build()
                .apply {
                    Pollfish.initWith(activity, this)
                }
        }
    }
}
