/*
 * Handles a long press on a message item by passing the binding's model to its presenter, without
 * consuming the event.
 */
package app.chat.ui

import android.view.View
import app.binding.BaseConversationItemBinding
import app.binding.RecyclerviewMessagesItemBinding

class UserLongClickListener(private val host: ChatHost) : View.OnLongClickListener {
    interface ChatHost

    override fun onLongClick(v: View): Boolean {
        // Throws ClassCastException unless host is a RecyclerviewMessagesItemBinding.
        val binding: BaseConversationItemBinding = host as RecyclerviewMessagesItemBinding
        val listener = binding.presenter
        val model = binding.model
        listener?.onLongClick(model!!)

        // Returning false leaves the long click unconsumed.
        return false
    }
}
