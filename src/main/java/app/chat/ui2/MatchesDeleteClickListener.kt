/*
 * Handles choices from a matches dialog for one conversation. Choice 0 either shows the new-match
 * alert when the survey status calls for it, or opens the premium screen on the ad-free item;
 * choice 1 opens the URI held in matches_delete_click_text and drops the conversation from the
 * view model's list. Any other value of which does nothing.
 */
package app.chat.ui2

import com.galleren.android.R
import analytics.EventScreen
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.data.models.PollfishSurveyState
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.ConversationModel
import com.safedk.android.utils.Logger
import upsell.items.PremiumItemsAdapter

class MatchesDeleteClickListener(
	private val fragment: MatchesTabFragment,
	private val item: ConversationModel
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface?, which: Int) {
		when (which) {
			0 -> {
				// SHOULD_SHOW ends the click after the alert and count reset, skipping premium;
				// SHOULD_NOT_SHOW counts a launch first, and any other status goes straight on to
				// premium.
				when (fragment.homeViewModel.pollfishSurveyStatus) {
					PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW -> {
						fragment.homeViewModel.showNewMatchAlert()
						fragment.homeViewModel.resetLaunchCount()
						return
					}
					PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW -> {
						fragment.homeViewModel.incrementLaunchCount()
					}
					else -> Unit
				}
				logEnumEvent(AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_ADS)

				fragment.requireActivity().launchPremium(
					viewPagerStartPosition = PremiumItemsAdapter.ItemType.AD_FREE_ITEM,
					eventSource = EventScreen.ADS_REMOVAL_IN_CONVERSATION,
					placementId = PremiumTrigger.ADS_REMOVAL.id
				)
			}
			1 -> {
				startFragmentActivity(
					fragment,
					Intent(
						Intent.ACTION_VIEW,
						Uri.parse(fragment.getString(R.string.matches_delete_click_text))
					)
				)

				val conversations = fragment.matchesViewModel.conversations.value

				// Remove the conversation from the list manually
				if (conversations != null) {
					// Works on a copy; remove drops only the first element equal to item, and if
					// none matches the unchanged list is still pushed.
					val updatedConversations = conversations.toMutableList()
					updatedConversations.remove(item)
					fragment.matchesViewModel.updatedConversations(updatedConversations)
				}
			}
		}
	}

	companion object {
		@JvmStatic
		fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
			Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
			// A null intent is ignored instead of starting anything.
			if (intent == null) {
				return
			}
			fragment.startActivity(intent)
		}
	}
}
