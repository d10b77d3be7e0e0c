/*
 * Passes the view and the message at the media bubble holder's current binding position to the
 * conversation adapter's long-press callback, consuming the event.
 */
package app.chat.adapters

import android.view.View
import com.galleren.android.chat.model.MessageModel

internal class PaywallMessageLongClickListener(
    val owner: ConversationAdapter,
    val holder: ConversationAdapter.MediaBubbleViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val message = owner.items[holder.bindingAdapterPosition] as MessageModel
        owner.onLongClick.onClick(v, message)
        return true
    }
}
