/*
 * Handles the result of an unhide request. On success it logs an analytics event and syncs a copy
 * of the user model with the profile made visible. It also clears the pending super-like event and
 * pushes an unhide event. Errors and loading do nothing.
 */
package app.home.callbacks

import analytics.BoostEntryPoint
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import api.response.ApiOutcome
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity

class UnhideToBoostHandler(private val model: UserModel, private val activity: HomeActivity) : (Any?) -> Unit {

    override operator fun invoke(result: Any?) {
        // The unchecked cast throws a ClassCastException if result is null or not an ApiOutcome.
        when (val outcome = result as ApiOutcome<*>) {
            is ApiOutcome.Success<*> -> {
                logEnumEvent(AnalyticsEvent.UNHIDE_TO_BOOST)

                // The flag is set on the copy returned by copy(), and that copy is what
                // launchUserSync receives; the model field is not reassigned.
                with(model.copy()) {
                    profile.isInvisible = false
                    // isInvisible is set to false before the sync is launched with this model.
                    activity.homeViewModel.launchUserSync(this)
                }
                // Reset only on success; an Error or Loading outcome leaves the super-like event
                // unchanged.
                activity.homeViewModel.superLikeEvent.value = null

                // Records the unhide source as the unhide-to-boost entry point, together with the
                // premium type resolved from the current user value at push time.
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.UNHIDE_PROFILE,
                    mapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(activity.homeViewModel.currentUser.value),
                        ClevertapEventPropertyEnum.UNHIDE_SOURCE.propertyName to BoostEntryPoint.UNHIDE_TO_BOOST.values
                    )
                )
            }
            is ApiOutcome.Error -> {
            }
            ApiOutcome.Loading -> {
            }
        }
    }
}
