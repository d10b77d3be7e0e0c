package app.location.callbacks

import com.galleren.android.change_location.ChangeLocationActivity
import links.ShortLinkResult

class ShortLinkCallback(private val activity: ChangeLocationActivity) : (ShortLinkResult) -> Unit {
    override fun invoke(shortLink: ShortLinkResult) {
        // A result without a link is dropped, and sharedUri keeps its old value.
        shortLink.link?.let { activity.mainViewModel.sharedUri.value = it }
    }
}
