/*
 * A single observer class serves three values of the matches tab, and observerKind picks which
 * one. Kind 0 opens a conversation in the parent feed and marks it seen, and kind 1 sends a
 * filtered list to the adapter. Any other kind handles the result of an unmatch. Each branch casts
 * the Any? value to its own type, so each instance must observe the LiveData whose type matches
 * its kind.
 */
package app.chat.ui2

import analytics.ClevertapEvents
import analytics.MessageEntryPoint
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.NoConnectivityException
import com.galleren.android.user_feed.UserFeedFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observer for [MatchesTabFragment]; [observerKind] selects which observed value
 * this instance handles.
 */

class MatchesObserver3(
    private val fragment: MatchesTabFragment,
    private val observerKind: Int,
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (observerKind) {
            0 -> {
        // The cast does not allow null, so a null value throws here, as does a parent fragment
        // that is not a UserFeedFragment.
        val conversation = value as ConversationModel
        val fragment2 = fragment.parentFragment as UserFeedFragment
        // The try covers only starting the coroutine. openConversation runs inside that coroutine
        // once the parent fragment is resumed.
        try {
            fragment2.lifecycleScope.launchWhenResumed {
                fragment2.openConversation(conversation)
            }
        } catch (ignored: Exception) {
        }
        val matchesViewModel = fragment.matchesViewModel
        // A conversation with no id is still opened but is not marked seen.
        val conversationId = conversation.id ?: return
        matchesViewModel.viewModelScope.launch(Dispatchers.Main) {
            matchesViewModel.markConversationSeen(conversationId)
        }
        return
            }
            1 -> {
        val itemList = value as List<Any>?
        if (fragment.matchesViewModel.isFilteredMode) {
            // This only happens in filtered mode, where a null list throws at the !!. The second
            // argument is true while nextCursor is non-null, and the filter is reset after the
            // adapter is updated.
            val itemList2 = ArrayList(itemList!!)
            fragment.messagesAdapter.updateItems(itemList2 as ArrayList<ConversationModel>, fragment.matchesViewModel.nextCursor != null)
            fragment.matchesViewModel.resetFilter()
        }
        return
            }
            else -> {
        val result = value as ApiOutcome<*>?
        if (result is ApiOutcome.Success) {
            // On a successful unmatch it logs two counters of 1 each, then sends a CleverTap
            // UNMATCH event with the user's premium type and the in-messages source.
            logEnumEventWithParams(
                AnalyticsEvent.UNMATCH_IN_MESSAGES,
                mapOf(
                    TrackingEvent.UMATCH_POPUP_COUNT.value to 1L,
                    TrackingEvent.NO_REASON.value to 1L
                )
            )
            val resolvePremiumType = ClevertapEvents.resolvePremiumType(
                fragment.homeViewModel.currentUser.value
            )
            ClevertapEvents.pushEvent(
                ClevertapEventEnum.UNMATCH,
                mapOf(
                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to resolvePremiumType,
                    ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to MessageEntryPoint.IN_MESSAGES.value
                )
            )
        } else if (result is ApiOutcome.Error) {
            // Only a connectivity error is surfaced, through setValue, which must run on the main
            // thread.
            if (result.exception is NoConnectivityException) {
                fragment.matchesViewModel.noConnectivity.setValue(true)
            }
        } else result == ApiOutcome.Loading
        return
            }
        }
    }
}
