/*
 * Initialises Pollfish for the current user once a UserModel arrives, in reward mode without the
 * offerwall. A null user leaves Pollfish untouched. The attached listeners feed results back to
 * the view model's isPollfishEligible flag: a received survey sets it to true, and ineligibility
 * or no available survey sets it to false.
 */
package app.home.callbacks

import com.galleren.android.base.models.UserModel
import com.galleren.android.home.HomeActivity
import com.pollfish.Pollfish
import com.pollfish.builder.Params

class PollfishInitFunction(private val activity: HomeActivity) : (UserModel?) -> Unit {
    override fun invoke(userModel: UserModel?) {
        userModel?.let {
            val params = Params.Builder("YOUR_POLLFISH_API_KEY")
                .rewardMode(true)
                .requestUUID(it.cognitoUserId)
                .offerwallMode(false)
                .releaseMode(true)
                .pollfishSurveyReceivedListener(PollfishReceivedListener(activity))
                .pollfishSurveyCompletedListener(PollfishCompletedListener())
                .pollfishUserNotEligibleListener(PollfishNotEligibleListener(activity))
                .pollfishSurveyNotAvailableListener(PollfishNotAvailableListener(activity))
                .build()
            Pollfish.initWith(activity, params)
        }
    }
}
