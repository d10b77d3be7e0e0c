package app.chat.ui2

import analytics.EventScreen
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.model.ConversationModel
import upsell.items.PremiumItemsAdapter

/**
 * The two options of a closed native ad in the insta chat list (kind 1): index 0 leads to the
 * ad-free premium offer, index 1 opens the ad link and drops the ad from the list.
 */
class InstaChatDialogClickListener(
    private val kind: Int,
    private val fragment: InstaChatFragment,
    private val item: ConversationModel
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> {
                logEnumEvent(AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_ADS)
                fragment.requireActivity().launchPremium(
                    viewPagerStartPosition = PremiumItemsAdapter.ItemType.AD_FREE_ITEM,
                    eventSource = EventScreen.ADS_REMOVAL_IN_CONVERSATION,
                    placementId = PremiumTrigger.ADS_REMOVAL.id
                )
            }
            1 -> {
                MatchesDeleteClickListener.startFragmentActivity(
                    fragment,
                    Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(2132019679)))
                )
                val conversations = fragment.instaChatViewModel.conversations.value
                if (conversations != null) {
                    fragment.instaChatViewModel.setConversations(conversations.toMutableList().apply { remove(item) })
                }
            }
        }
    }
}
