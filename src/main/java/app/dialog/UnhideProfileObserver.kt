/*
 * Observes the result of an unhide-profile request. On success it marks the user visible, syncs
 * the user through the home view model, clears the superlike event, and logs an unhide event with
 * the premium type and the cards source. Error and loading outcomes do nothing.
 */
package app.dialog

import androidx.lifecycle.Observer
import analytics.BoostEntryPoint
import analytics.ClevertapEvents
import api.response.ApiOutcome
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.fragments.HomeFragment

class UnhideProfileObserver(
    val user: UserModel,
    val homeFragment: HomeFragment,
) : Observer<ApiOutcome<*>?> {
    override fun onChanged(outcome: ApiOutcome<*>?) {
        if (outcome is ApiOutcome.Success<*>) {
            user.profile.isInvisible = false

            val vm = homeFragment.homeViewModel
            vm?.launchUserSync(user)

            // Resets superLikeEvent to null after unhiding.
            vm?.superLikeEvent?.value = null

            // The premium type comes from the view model's current user value, not from the user
            // passed to this observer.
            ClevertapEvents.pushEvent(
                ClevertapEventEnum.UNHIDE_PROFILE,
                mapOf(
                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to
                        ClevertapEvents.resolvePremiumType(homeFragment.homeViewModel.currentUser.value),
                    ClevertapEventPropertyEnum.UNHIDE_SOURCE.propertyName to BoostEntryPoint.CARDS.values,
                ),
            )
        } else if (outcome is ApiOutcome.Error) {
        } else if (outcome is ApiOutcome.Loading) {
        }
    }
}
