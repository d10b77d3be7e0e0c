/*
 * Dispatches a view click to one of nine handlers chosen by the type code. Each handler casts the
 * two captured values to the types it needs. A type paired with the wrong values fails with a
 * ClassCastException when clicked, not when the listener is built.
 */
package app.featured

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapters.MessagesAdapter
import app.invite.InAppAdapter
import app.media.InstagramMediaAdapter
import app.util2.hideSoftInput
import com.galleren.android.home.models.InteractionType
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import com.galleren.android.views.OutOfImpressionsDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pollfish.internal.d2_2
import io.purchasely.models.PLYSubscriptionData
import io.purchasely.views.subscriptions.PLYSubscriptionsFragment
import io.purchasely.views.subscriptions.tv.PLYSubscriptionDetailTvFragment
import kotlin.jvm.functions.Function0

/** Click listener that runs one of several handlers, chosen by [type], on its two captured values. */
internal class MultiClickListener(private val type: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
  override fun onClick(v: View) {
    when (type) {
      0 -> {
        (first as FeaturedProfileAdapter.FeaturedProfileListener).onInteraction(
          second as FeaturedProfileModel,
          InteractionType.INSTA_CHAT
        )
      }
      // Opens the search view and sets searchActive on the view model. Then the current
      // conversations and matches, each only if non-null, are fed back through their update
      // methods.
      1 -> {
        (first as MessagesAdapter.MatchesViewHolder).binding.run {
          searchView.isIconified = false
          searchView.visibility = View.VISIBLE
          (second as MessagesAdapter).viewModel.searchActive = true
          divider.visibility = View.VISIBLE
          avatar.visibility = View.GONE
          second.viewModel.conversations.value?.let {
            second.viewModel.updateConversations(it)
          }
          second.viewModel.matches.value?.let {
            second.viewModel.updateMatches(it)
          }
        }
      }

      2 -> {
        val adapter = (first as InstagramMediaAdapter)
        (second as InstagramMediaAdapter.CarouselViewHolder).run {
          adapter.listener.onMediaClick(
            bindingAdapterPosition,
            adapter.items)
        }
      }

      3 -> {
        (first as InAppAdapter).apply {
          // The plan is looked up by the holder's current bindingAdapterPosition, so a moved row
          // yields the plan shown in it now.
          val selected = items[(second as InAppAdapter.PremiumPlanHolder).bindingAdapterPosition]
          listener.onInfoClick(selected)
        }
      }

      4 -> {
        (first as EditProfileActivity).apply {
          // Hides the keyboard from the button before popping the back stack.
          hideSoftInput(second as FloatingActionButton)
          navController.popBackStack()
        }
      }

      5 -> {
        (first as OutOfImpressionsDialog).apply {
          // The dialog is nullable; when it is null, only the dismiss handling runs.
          handleInteractionDismiss()
          (second as AlertDialog?)?.dismiss()
        }
      }

      6 -> {
        // This case, case 7 and the fallback pass the two values and the clicked view on to static
        // helpers of external classes.
        d2_2.b(first as d2_2, second as () -> Unit, v)
      }

      7 -> {
        PLYSubscriptionsFragment.Adapter.a(
          first as PLYSubscriptionsFragment.Adapter,
          second as PLYSubscriptionData,
          v
        )
      }

      else -> {

        // Every type outside 0 to 7, negatives included, lands here.
        PLYSubscriptionDetailTvFragment.DetailAdapter.d(
          (first as RecyclerView.ViewHolder),
          second as PLYSubscriptionDetailTvFragment.DetailAdapter,
          v
        )
      }
    }
  }
}
