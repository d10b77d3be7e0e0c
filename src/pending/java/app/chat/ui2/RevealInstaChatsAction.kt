package app.chat.ui2

import analytics.EventScreen
import app.premium.PremiumTrigger
import app.premium.billing.PremiumLauncher
import com.galleren.android.chat.fragments.InstaChatFragment
import upsell.items.PremiumItemsAdapter

/**
 * Takes no payload. It opens the premium screen for revealing blurred instachats, tagged with that
 * screen and trigger.
 */
class RevealInstaChatsAction(private val fragment: InstaChatFragment) : (Void?) -> Unit {
	override fun invoke(void: Void?) {
		with(fragment) {
			PremiumLauncher.launchPremium(
				activity = requireActivity(),
				itemType = PremiumItemsAdapter.ItemType.REVEAL_INSTACHATS,
				event = EventScreen.BLURRED_INSTACHAT,
				triggerId = PremiumTrigger.BLURRED_INSTA_CHAT.id
			)
		}
	}
}
