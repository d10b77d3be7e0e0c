package app.chat.adapters

import android.view.View
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ResendMessageContinuation
import com.galleren.android.chat.model.MessageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendClickListener(
    val sendHandler: ConversationAdapter.OwnTextViewHolder.SendHandler,
    val owner: ConversationAdapter,
    val holder: ConversationAdapter.OwnTextViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The position is read at click time, so the resent item is the one currently bound.
        val item = owner.items[holder.getBindingAdapterPosition()] as MessageModel
        // Copy of the message stamped with the current time, to be sent again
        val copy =
            MessageModel.copyWith(item, null, System.currentTimeMillis(), null, null, item.type, false, false, false, false, null, null, 65181)
        // Runs on the IO dispatcher in viewModelScope, so it is off the main thread and cancelled
        // when the view model is cleared.
        sendHandler.holder.owner.viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = ResendMessageContinuation(sendHandler.holder.owner.viewModel, copy, null)
        )
    }
}
