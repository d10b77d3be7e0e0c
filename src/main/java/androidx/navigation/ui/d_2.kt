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
 * Click handler that dispatches on t. l1 and l2 must match the types each branch casts to. Any t
 * outside 0..6 is handled as the subscriptions adapter case.
 */
class d_2(val t: Int, val l1: Any?, val l2: Any?) : View.OnClickListener {
    override fun onClick(p0: View) {
        when(t) {
            0 -> NavigationUI.navigateUp(l1 as NavController, l2 as AppBarConfiguration)
            1 -> (l1 as FeaturedProfileAdapter.FeaturedProfileListener).onInteraction(l2 as FeaturedProfileModel, InteractionType.INSTA_CHAT)
            2 -> {
                l1 as InstaChatAdapter
                // The item at the action holder's position must be a ConversationModel, or the
                // cast throws.
                val model = l1.items[(l2 as InstaChatAdapter.ActionViewHolder).bindingAdapterPosition] as ConversationModel
                l1.clickListener.call.invoke(model)
            }
            3 -> {
                l1 as RecommendedUserAdapter
                // The featured profile is set from the holder's position at click time, before any
                // event is logged.
                l1.viewModel.featuredProfileEvent.value =
                    l1.users[(l2 as RecommendedUserAdapter.AddPhotoViewHolder).adapterPosition]
                val details = l1.viewModel.currentUser.value
                val eventName = ClevertapEvents.resolvePremiumType(details)
                val eventSource = EventScreen.CARDS.value
                // Details count as locked when the user or its tags are null, or when the tags are
                // empty.
                val isLocked = details?.tags.isNullOrEmpty()

                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.PROFILE_VISIT,
                    mutableMapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to eventName,
                        ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to eventSource,
                        ClevertapEventPropertyEnum.ARE_DETAILS_LOCKED.propertyName to isLocked
                    )
                )

                // Each click logs a count of 1 together with the same locked flag that was sent
                // with the CleverTap event.
                logEnumEventWithParams(
                    AnalyticsEvent.PROFILE_VISIT_CARD, mapOf(
                        TrackingEvent.PROFILE_VISIT_CARD_COUNT.value to 1L,
                        TrackingEvent.ARE_DETAILS_LOCKED.value to isLocked
                    )
                )
            }
            4 -> {
                l1 as InAppAdapter
                val item: CounterPackage = l1.items[(l2 as InAppAdapter.BasicPlanHolder).bindingAdapterPosition]
                l1.listener.onInfoClick(item)
            }
            5 -> {
                l1 as ValueWrapper
                @Suppress("UNCHECKED_CAST")
                val wrapper = l1.value as (SettingsItem) -> Unit
                (wrapper)(l2 as SettingsItem)
            }
            6 -> {
                l1 as SocialMediaClickListener
                @Suppress("UNCHECKED_CAST")
                val wrapper = l1.listener as (SocialMediaItem) -> Unit
                (wrapper)(l2 as SocialMediaItem)
            }
            else -> PLYSubscriptionsTvFragment.Adapter.a(l1 as PLYSubscriptionsTvFragment.Adapter, l2 as PLYSubscriptionData, p0)
        }

    }
}
