/*
 * Turns one click into one of several list and navigation actions, chosen by the integer type
 * given at construction. Both owner and payload are untyped, and each branch casts them to the
 * classes it needs, so a wrong pairing fails with ClassCastException at click time rather than at
 * construction. Most adapter branches use the payload view holder's current adapter position to
 * look up the clicked item in the owner's list, then pass it to that owner's listener. Branches 5
 * and 6 unwrap a stored function and call it with the payload.
 */
package androidx.navigation.ui

import android.view.View

import androidx.navigation.NavController

import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.models.InteractionType
import com.galleren.android.recommender.domain.model.FeaturedProfileModel

import io.purchasely.models.PLYSubscriptionData
import io.purchasely.views.subscriptions.tv.PLYSubscriptionsTvFragment

import analytics.ClevertapEvents
import analytics.EventScreen
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams

import app.chat.adapters.InstaChatAdapter

import app.featured.FeaturedProfileAdapter

import app.invite.InAppAdapter

import app.counters.CounterPackage

import home.adapter.RecommendedUserAdapter

import app.settings2.SocialMediaClickListener
import app.settings2.ValueWrapper

import app.settings.items.SettingsItem
import models.SocialMediaItem

/**
 * Click handler that dispatches on type. owner and payload must match the types each branch
 * casts to. Any type outside 0..6 is handled as the subscriptions adapter case.
 */
class ItemActionClickDispatcher(val type: Int, val owner: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            // The Boolean returned by navigateUp is ignored.
            0 -> NavigationUI.navigateUp(owner as NavController, payload as AppBarConfiguration)
            1 -> (owner as FeaturedProfileAdapter.FeaturedProfileListener).onInteraction(payload as FeaturedProfileModel, InteractionType.INSTA_CHAT)
            2 -> {
                owner as InstaChatAdapter
                // The position is read at click time, so the item matches the list as it is now,
                // not as it was when the holder was bound.
                val model = owner.items[(payload as InstaChatAdapter.ActionViewHolder).bindingAdapterPosition] as ConversationModel
                owner.clickListener.call.invoke(model)
            }
            3 -> {
                owner as RecommendedUserAdapter
                // Assigning the value publishes the clicked user to whoever observes
                // featuredProfileEvent.
                owner.viewModel.featuredProfileEvent.value =
                    owner.users[(payload as RecommendedUserAdapter.AddPhotoViewHolder).adapterPosition]
                val details = owner.viewModel.currentUser.value
                val eventName = ClevertapEvents.resolvePremiumType(details)
                val eventSource = EventScreen.CARDS.value
                // isLocked is true when the current user is null, its tags are null, or the tags
                // are empty; it is false only when at least one tag exists.
                val isLocked = details?.tags.isNullOrEmpty()

                // Both analytics calls get the same isLocked value, so the two records agree on it
                // for each click.
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.PROFILE_VISIT,
                    mutableMapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to eventName,
                        ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to eventSource,
                        ClevertapEventPropertyEnum.ARE_DETAILS_LOCKED.propertyName to isLocked
                    )
                )

                // Each click adds a count of 1 to the card visit metric.
                logEnumEventWithParams(
                    AnalyticsEvent.PROFILE_VISIT_CARD, mapOf(
                        TrackingEvent.PROFILE_VISIT_CARD_COUNT.value to 1L,
                        TrackingEvent.ARE_DETAILS_LOCKED.value to isLocked
                    )
                )
            }
            4 -> {
                owner as InAppAdapter
                val item: CounterPackage = owner.items[(payload as InAppAdapter.BasicPlanHolder).bindingAdapterPosition]
                owner.listener.onInfoClick(item)
            }
            5 -> {
                // The cast to a function type checks only that the value is a one-argument
                // function, not its parameter type, so a mismatch surfaces only when the function
                // is invoked.
                owner as ValueWrapper
                @Suppress("UNCHECKED_CAST")
                val wrapper = owner.value as (SettingsItem) -> Unit
                (wrapper)(payload as SettingsItem)
            }
            6 -> {
                owner as SocialMediaClickListener
                @Suppress("UNCHECKED_CAST")
                val wrapper = owner.listener as (SocialMediaItem) -> Unit
                (wrapper)(payload as SocialMediaItem)
            }
            else -> PLYSubscriptionsTvFragment.Adapter.a(owner as PLYSubscriptionsTvFragment.Adapter, payload as PLYSubscriptionData, view)
        }

    }
}
