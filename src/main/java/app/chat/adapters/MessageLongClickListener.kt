/*
 * Routes a long press on a RecyclerView row to a callback of the owning adapter, choosing the
 * adapter and view holder types by the type code. The holder's current binding position indexes
 * the adapter's items, and the item is cast to a message or conversation model before being handed
 * on.
 */
package app.chat.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.MessageModel

internal class MessageLongClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val type: Int,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // type 0: message bubble in a conversation, otherwise: row in the conversation list
        when (type) {
            0 -> {
                val owner = adapter as ConversationAdapter
                val item = owner.items[(holder as ConversationAdapter.TextBubbleViewHolder).bindingAdapterPosition]
                owner.onLongClick.onClick(v, item as MessageModel)
                // Returning true consumes the long press, so no ordinary click follows.
                return true
            }
            else -> {
                val owner = adapter as InstaChatAdapter
                val item = owner.items[(holder as InstaChatAdapter.ConversationViewHolder).bindingAdapterPosition]
                owner.longClickListener.call(item as ConversationModel)
                return true
            }
        }
    }
}
