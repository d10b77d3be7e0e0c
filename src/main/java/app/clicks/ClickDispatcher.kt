/*
 * A single View.OnClickListener reused across several adapters, where kind fixes how target and
 * payload are cast and which callback runs. A kind that does not match the objects passed throws
 * ClassCastException on click. Any kind above 3 falls to the last branch.
 */
package app.clicks

import android.view.View
import app.chat.adapters.InstaChatAdapter
import app.chat.adapters.LikesAdapter
import community.list.CommunityListAdapter
import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.UserLikesModel
import com.google.android.exoplayer2.ExoPlayer
import io.purchasely.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment

/**
 * Click listener that dispatches on [kind] to the matching target.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        val kind: Int = kind
        val payload: Any = payload
        val target: Any = target
        when (+kind) {
            0 -> PlayerControls.onPlayerClick(
                target as PlayerControls,
                payload as ExoPlayer
            )
            1 -> {
                val clickEvent: InstaChatAdapter.ClickListener =
                    target as InstaChatAdapter.ClickListener
                val conversationModel = payload as ConversationModel
                clickEvent.call(conversationModel)
            }
            2 -> {
                val likesAdapter = target as LikesAdapter
                val holder = payload as LikesAdapter.UserLikeViewHolder
                // The position is read at click time, so it reflects moves since the holder was
                // bound.
                val model = likesAdapter.items[holder.bindingAdapterPosition] as UserLikesModel
                // This sets the value on the click thread and does not post it.
                likesAdapter.viewModel.userInteractionEvents.value = model
            }
            3 -> {
                val callback: CommunityListAdapter =
                    target as CommunityListAdapter
                val viewHolder: CommunityListAdapter.CommunityViewHolder =
                    payload as CommunityListAdapter.CommunityViewHolder
                // The item is looked up by the holder's current position, not captured at bind
                // time.
                callback.clickListener.onItemClick(
                    callback.items[viewHolder.bindingAdapterPosition] as CommunityInfo
                )
            }
            else -> PLYSubscriptionCancellationTvFragment.ReasonAdapter.d(
                target as PLYSubscriptionCancellationTvFragment.ReasonAdapter,
                payload as PLYSubscriptionCancellationTvFragment.HolderReason,
                view
            )
        }
    }
}
