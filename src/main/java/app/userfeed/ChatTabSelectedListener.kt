/*
 * Reacts to tab changes in the user feed. Selecting or reselecting the tab at position 0 logs a
 * chat-list screen view. Selecting any other tab clears a pending chat tab selection in the tabs
 * view model. The listener reads the fragment's tabsViewModel and binding, so the fragment's view
 * must exist when tab events arrive.
 */
package app.userfeed

import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.user_feed.UserFeedFragment
import com.google.android.material.tabs.TabLayout
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import unnamed.AnalyticsLogger

class ChatTabSelectedListener(private val fragment: UserFeedFragment, private val premiumType: String) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
        // On reselect, only the AnalyticsLogger count of 1 is logged. The Clevertap event and the
        // badge change happen only on a fresh selection.
        if (tab?.position == 0) {
            AnalyticsLogger.logEvent(TrackingEvent.CHAT_LIST_SCREENVIEW_COUNT.value, 1L, AnalyticsEvent.CHAT_LIST_SCREENVIEW)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        val chatTabSelected = tab.position == 1
        if (chatTabSelected) {
            if (fragment.tabsViewModel.isChatTabPending) {
                // The pending selection is cleared only while isChatTabPending is true. The flag
                // itself is not reset here.
                fragment.tabsViewModel.chatTabSelection.value = null
            }
        } else {
            val matchTabSelected = tab.position == 0
            if (matchTabSelected) {
                // This hides the badge on the tab at position 0 before the screen view is recorded
                // with Clevertap and AnalyticsLogger.
                fragment.binding.tabs.getTabAt(0)?.badge?.setVisible(false)
                ClevertapEvents.pushEvent(ClevertapEventEnum.CHAT_LIST_SCREENVIEW, mapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType))
                AnalyticsLogger.logEvent(TrackingEvent.CHAT_LIST_SCREENVIEW_COUNT.value, 1L, AnalyticsEvent.CHAT_LIST_SCREENVIEW)
            } else if (fragment.tabsViewModel.isChatTabPending) {
                fragment.tabsViewModel.chatTabSelection.value = null
            }
        }
    }
}
