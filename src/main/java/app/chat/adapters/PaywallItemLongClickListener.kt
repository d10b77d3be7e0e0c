/*
 * Passes the view and the message at the default holder's current binding position to the
 * conversation adapter's long-press callback, consuming the event.
 */
package app.chat.adapters

import android.view.View
import com.galleren.android.chat.model.MessageModel

internal class PaywallItemLongClickListener(
    val owner: ConversationAdapter,
    val holder: ConversationAdapter.DefaultViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val model = owner.items[holder.bindingAdapterPosition] as MessageModel
        owner.onLongClick.onClick(v, model)
        return true
    }
}
