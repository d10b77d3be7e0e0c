/*
 * Routes a click to one of several handlers chosen by the type fixed at construction, casting
 * owner and payload to what that branch expects. Each instance carries its own pair, so a
 * mismatched pair throws ClassCastException on the click, not when the dispatcher is built. Only
 * the final branch passes the clicked view on.
 */
package androidx.navigation.ui

import android.view.View
import android.widget.ImageButton

import androidx.navigation.NavController

import com.galleren.android.profile_new.editprofile.zodiac_sign.ZodiacItem.SignItem
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import com.pollfish.internal.d2_2

import app.featured.FeaturedProfileAdapter

import app.invite.InAppAdapter

import app.media.InstagramMediaAdapter

import app.notifications.DataItem
import app.notifications.NotificationSettingsAdapter

import app.counters.CounterPackage

/**
 * Click handler that dispatches on type. owner and payload must match the types each branch
 * casts to. Any type outside 0..5 takes the d2_2 branch.
 */
class ItemClickDispatcher(val type: Int, val owner: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            0 -> NavigationUI.navigateUp(owner as NavController, payload as AppBarConfiguration)
            1 -> (owner as FeaturedProfileAdapter.FeaturedProfileListener).onProfileClick(payload as FeaturedProfileModel)
            2 -> {
                owner as InstagramMediaAdapter
                // The listener gets the holder's current position together with the whole item
                // list, so it indexes the list itself rather than receiving one item.
                owner.listener.onMediaClick(
                    (payload as InstagramMediaAdapter.PhotoViewHolder).bindingAdapterPosition,
                    owner.items
                )
            }
            3 -> {
                owner as InAppAdapter
                payload as InAppAdapter.PremiumPlanHolder
                // The item is looked up by the holder's adapter position at click time.
                val item: CounterPackage = owner.items[payload.bindingAdapterPosition]
                // The holder's menu button is handed to onBuyClick together with the looked-up
                // package.
                val infoBtn: ImageButton = payload.binding.menuButton
                owner.listener.onBuyClick(item, infoBtn)
            }
            4 -> {
                // At runtime Kotlin can check only that owner is a Function1, not its parameter
                // type, so a wrong parameter type shows up only when invoke runs.
                @Suppress("UNCHECKED_CAST")
                owner as (SignItem) -> Unit
                payload as SignItem
                owner.invoke(payload)
            }
            5 -> {
                owner as NotificationSettingsAdapter
                payload as DataItem
                owner.onItemClick(payload)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                d2_2.a(owner as d2_2, payload as () -> Unit, view)
            }
        }

    }
}
