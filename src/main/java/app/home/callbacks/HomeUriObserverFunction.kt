/*
 * Receives a built Firebase short dynamic link and publishes its short URI to the home view
 * model's uriEvent. A null short link is dropped.
 */
package app.home.callbacks

import com.galleren.android.home.HomeActivity
import com.google.firebase.dynamiclinks.ShortDynamicLink

class HomeUriObserverFunction(private val activity: HomeActivity) : (ShortDynamicLink) -> Unit {
    override fun invoke(pendingDynamicLinkData: ShortDynamicLink) {
        val deepLink = pendingDynamicLinkData.shortLink

        if (deepLink != null) {
            activity.homeViewModel.uriEvent.value = deepLink
        }
    }
}
