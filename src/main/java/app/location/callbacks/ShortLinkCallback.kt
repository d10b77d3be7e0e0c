package app.location.callbacks

import com.galleren.android.change_location.ChangeLocationActivity
import com.google.firebase.dynamiclinks.ShortDynamicLink

class ShortLinkCallback(private val activity: ChangeLocationActivity) : (ShortDynamicLink) -> Unit {
    override fun invoke(shortLink: ShortDynamicLink) {
        // A result without a link is dropped, and uriEvent keeps its old value.
        shortLink.shortLink?.let { activity.homeViewModel.uriEvent.value = it }
    }
}
