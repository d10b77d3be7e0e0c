/*
 * Opens the premium paywall for the given placement, reporting a deeplink as its source.
 */
package app.home.callbacks

import analytics.EventScreen
import com.galleren.android.home.HomeActivity
import app.premium.billing.launchPremium

fun HomeActivity.displayPurchaselyPaywall(placementId: String) {
    launchPremium(
        eventSource = EventScreen.DEEPLINK,
        placementId = placementId
    )
}
