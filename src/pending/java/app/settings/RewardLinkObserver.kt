package app.settings

import com.galleren.android.settings.SettingsActivity
import dynamiclinks.ShortLinkResult

class RewardLinkObserver(private val activity: SettingsActivity) : (ShortLinkResult) -> Unit {

    override fun invoke(shortLinkResult: ShortLinkResult) {
        val uri = shortLinkResult.shortLink
        // A result without a short link is ignored and shareLink keeps its previous value.
        if (uri != null) {
            activity.getViewModel().shareLink.setValue(uri)
        }
    }
}
