/*
 * When invoked, opens the premium screen at the reveal-instachats item for an InstaChatFragment
 * and ignores its Void? argument, so it fits wherever a (Void?) -> Unit callback is expected.
 */
package app.chat.ui2

import analytics.EventScreen
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import com.galleren.android.chat.fragments.InstaChatFragment
import upsell.items.PremiumItemsAdapter

class RevealInstaChatsAction(private val fragment: InstaChatFragment) : (Void?) -> Unit {
	override fun invoke(void: Void?) {
		with(fragment) {
			requireActivity().launchPremium(
				viewPagerStartPosition = PremiumItemsAdapter.ItemType.REVEAL_INSTACHATS,
				eventSource = EventScreen.BLURRED_INSTACHAT,
				placementId = PremiumTrigger.BLURRED_INSTA_CHAT.id
			)
		}
	}
}
