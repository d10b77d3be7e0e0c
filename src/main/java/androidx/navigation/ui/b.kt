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
 * Click handler that dispatches on t. l1 and l2 must match the types each branch casts to. Any t
 * outside 0..5 takes the d2_2 branch.
 */
class b(val t: Int, val l1: Any?, val l2: Any?) : View.OnClickListener {
    override fun onClick(p0: View) {
        when(t) {
            0 -> NavigationUI.navigateUp(l1 as NavController, l2 as AppBarConfiguration)
            1 -> (l1 as FeaturedProfileAdapter.FeaturedProfileListener).onProfileClick(l2 as FeaturedProfileModel)
            2 -> {
                l1 as InstagramMediaAdapter
                l1.listener.onMediaClick(
                    (l2 as InstagramMediaAdapter.PhotoViewHolder).bindingAdapterPosition,
                    l1.items
                )
            }
            3 -> {
                l1 as InAppAdapter
                l2 as InAppAdapter.PremiumPlanHolder
                // The item is looked up by the holder's adapter position at click time.
                val item: CounterPackage = l1.items[l2.bindingAdapterPosition]
                val infoBtn: ImageButton = l2.binding.menuButton
                l1.listener.onBuyClick(item, infoBtn)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                l1 as (SignItem) -> Unit
                l2 as SignItem
                l1.invoke(l2)
            }
            5 -> {
                l1 as NotificationSettingsAdapter
                l2 as DataItem
                l1.onItemClick(l2)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                d2_2.a(l1 as d2_2, l2 as () -> Unit, p0)
            }
        }

    }
}
