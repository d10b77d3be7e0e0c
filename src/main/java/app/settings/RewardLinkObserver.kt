/*
 * Publishes the short link from a dynamic-link result to the home view model's shareLink, skipping
 * results that have none.
 */
package app.settings

import com.galleren.android.settings.SettingsActivity
import com.google.firebase.dynamiclinks.ShortDynamicLink

class RewardLinkObserver(private val activity: SettingsActivity) : (ShortDynamicLink) -> Unit {

    override fun invoke(shortLinkResult: ShortDynamicLink) {
        val uri = shortLinkResult.shortLink
        if (uri != null) {
            activity.homeViewModel.shareLink.setValue(uri)
        }
    }
}
