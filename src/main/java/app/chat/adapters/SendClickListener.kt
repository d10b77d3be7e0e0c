/*
 * Resends the message of a clicked own-text row: the holder's binding position picks the item, a
 * copy takes the current time with its hasFailed and fullyRounded flags cleared, and the view
 * model resends it on an IO coroutine.
 */
package app.chat.adapters

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.chat.model.MessageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SendClickListener(
    val sendHandler: ConversationAdapter.OwnTextViewHolder.SendHandler,
    val owner: ConversationAdapter,
    val holder: ConversationAdapter.OwnTextViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = holder.getBindingAdapterPosition()
        // NO_POSITION means the holder is not bound to an item, so there is nothing to resend.
        if (position == RecyclerView.NO_POSITION) return
        val item = owner.items[position] as MessageModel
        // Copy of the message stamped with the current time, to be sent again
        val copy =
            item.copy(time = System.currentTimeMillis(), fullyRounded = false, hasFailed = false)
        owner.viewModel.viewModelScope.launch(Dispatchers.IO) {
            owner.viewModel.resendMessage(copy)
        }
    }
}
