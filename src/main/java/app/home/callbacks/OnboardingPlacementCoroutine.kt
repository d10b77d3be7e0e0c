/*
 * Opens the premium paywall for the unblurred-item type one second after it is called, with
 * onboarding as both the event screen and the placement.
 */
package app.home.callbacks

import analytics.EventScreen
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import com.galleren.android.home.HomeActivity
import kotlinx.coroutines.delay
import upsell.items.PremiumItemsAdapter

class OnboardingPlacementCoroutine(private val activity: HomeActivity) {

    suspend fun invokeSuspend() {
        // The delay is cancellable, so cancelling the caller's scope during this second means the
        // paywall never opens.
        delay(1000L)
        activity.launchPremium(
            PremiumItemsAdapter.ItemType.UNBLURRED_ITEM,
            EventScreen.ONBOARDING,
            placementId = PremiumTrigger.ONBOARDING.id
        )
    }
}
