package app.home.callbacks

import analytics.EventScreen
import com.galleren.android.home.HomeActivity
import app.premium.billing.PremiumLauncher

/**
 * The paywall is always reported as opened from a deep link, whatever the placementId.
 */
fun HomeActivity.displayPurchaselyPaywall(placementId: String) {
    PremiumLauncher.launchPremium(
        activity = this,
        screenName = EventScreen.DEEPLINK,
        placementId = placementId
    )
}
