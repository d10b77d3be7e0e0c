/*
 * Turns a GIF picked in the GIPHY dialog into a pending outgoing message and sends it from the
 * conversation view model on an IO coroutine. The dismiss and search callbacks do nothing.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.SendGifCoroutine
import app.social.MessageType
import app.time.TimeUtils
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.model.MessageModel
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.giphy2.GiphyDialog
import java.util.UUID

/** GIPHY picker callbacks */
class GifSelectionListener(private val fragment: ConversationFragment) :
    GiphyDialog.GifSelectionListener {

    override fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType) {
        // The same random id becomes the message id and is also passed to SendGifCoroutine.
        val uuid = UUID.randomUUID().toString()

        // The content is the URL, " width=W" and then "height=H" with no space between, e.g. "…gif
        // width=200height=150"; a missing fixedWidth rendition turns each part into "null".
        val textMessage =
            media.images.fixedWidth?.gifUrl + " width=${media.images.fixedWidth?.width}" + "height=${media.images.fixedWidth?.height}"
        val currentTime = TimeUtils.currentTimeMillis()
        val message = MessageModel(
            id = uuid,
            time = currentTime,
            content = textMessage,
            senderUserId = fragment.conversationViewModel.user.value?.cognitoUserId!!,
            conversationId = fragment.conversationViewModel.conversation?.id
                ?: "No Conversation Id",
            type = MessageType.GIF.value,
            false
        )
        // Marked pending before it is handed to the send coroutine.
        message.isPending = true
        val conversationViewModel = fragment.conversationViewModel
        // Launched in the view model's scope, so the send is cancelled if that view model is
        // cleared.
        conversationViewModel.viewModelScope.launch(Dispatchers.IO) {
            SendGifCoroutine(conversationViewModel, message, uuid).invokeSuspend()
        }
    }

    override fun onDismissed(selectedContentType: GPHContentType) = Unit
    override fun didSearchTerm(term: String) = Unit
}
