/*
 * Initialises the Pollfish survey SDK for a signed-in user. As a Function1 from UserModel? to
 * Unit, it can be passed wherever such a callback is accepted. The received, not-available and
 * not-eligible handlers share the activity and toggle its viewModel.surveyReceived flag, while the
 * completed handler only logs.
 */
package app.minobex

import com.galleren.android.base.models.UserModel
import com.galleren.android.manage_pictures.MinoBexActivity
import com.pollfish.Pollfish
import com.pollfish.builder.Params

class PollfishInitializer(val activity: MinoBexActivity): Function1<UserModel?, Unit> {
    override fun invoke(user: UserModel?) {
        // A null user skips everything, so no Pollfish session starts until this is invoked again
        // with a user.
        user?.let { userModel ->
            val pollfishParams = Params.Builder("YOUR_POLLFISH_API_KEY")
                .rewardMode(true)
                .requestUUID(userModel.cognitoUserId)
                .offerwallMode(false)
                .releaseMode(true)
                .pollfishSurveyReceivedListener(PollfishSurveyReceivedHandler(
                    activity
                ))
                .pollfishSurveyCompletedListener(PollfishSurveyCompletedHandler())
                .pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableHandler(
                    activity
                ))
                .pollfishUserNotEligibleListener(PollfishUserNotEligibleHandler(
                activity
            )).build()
            // Initialise Pollfish with the required parameters
            Pollfish.initWith(activity, pollfishParams)

        }
    }
}
