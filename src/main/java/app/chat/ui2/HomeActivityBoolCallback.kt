/*
 * Passes a Boolean on to HomeActivity.loadMatchNativeAds. This happens only when the fragment's
 * activity is a HomeActivity; a null or other activity makes the call a no-op.
 */
package app.chat.ui2

import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.home.HomeActivity

class HomeActivityBoolCallback(
	val fragment: InstaChatFragment,
) : Function1<Boolean, Unit> {

	override fun invoke(shouldLoadNativeAds: Boolean) {
		if (fragment.activity is HomeActivity) {
			val homeActivity = fragment.activity as HomeActivity
			homeActivity.loadMatchNativeAds(shouldLoadNativeAds)
		}
	}
}
