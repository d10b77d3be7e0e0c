/*
 * Starts the Pollfish survey SDK for a signed-in user and ties its callbacks to the settings
 * screen. The user's id is sent as the request UUID. Three of the four listeners share the
 * activity so they can update the view model's survey-availability flag.
 */
package app.settings

import com.galleren.android.base.models.UserModel
import com.galleren.android.settings.SettingsActivity
import com.pollfish.Pollfish
import com.pollfish.builder.Params

class PollfishInitializer(private val activity: SettingsActivity) : (UserModel?) -> Unit {
    override fun invoke(user: UserModel?) {
        // With a null user the SDK is never initialized, so none of these listeners will fire.
        user ?: return
        val params = Params.Builder("YOUR_POLLFISH_API_KEY")
            .rewardMode(true)
            .requestUUID(user.cognitoUserId)
            .offerwallMode(false)
            .releaseMode(true)
            .pollfishSurveyReceivedListener(PollfishSurveyReceivedHandler(activity))
            .pollfishSurveyCompletedListener(PollfishSurveyCompletedHandler())
            .pollfishUserNotEligibleListener(PollfishUserNotEligibleHandler(activity))
            .pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableHandler(activity))
            .build()
        Pollfish.initWith(activity, params)

    }
}
