/*
 * Shows a chat conversation in a RecyclerView and picks one of fourteen row layouts for each
 * message from its flags, its type and whether the current user sent it. Messages arrive through
 * setData or through submitMessages. setData works out day, year and same-sender flags off the
 * main thread. submitMessages drops repeated ids and sorts newest first. Both end in updateDiff,
 * which replaces the items list and lets DiffUtil send the row changes. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on the same integer codes, because binding
 * casts each holder to the class created for its code.
 */
package app.chat.adapters

import com.galleren.android.R
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.social.MessageType
import app.chat.viewmodel.ConversationViewModel
import app.chat.viewmodel.ConversationItemSource
import app.databinding.CallBinding
import app.databinding.CallBubbleBinding
import app.databinding.CallEventBinding
import app.databinding.CallInfoBinding
import app.databinding.DefaultBinding
import app.binding.ItemMessageLoadingBinding
import app.binding.ItemMessageHighlightBinding
import app.binding.IconCardBinding
import app.binding.ImagePairTextBinding
import app.databinding.MediaBubbleBinding
import app.databinding.MissedCallBinding
import app.databinding.OwnTextBinding
import app.databinding.SystemMessageBinding
import app.databinding.TextBubbleBinding
import app.featured.SwitchClickListener
import app.util2.ViewClickAction
import app.util.AppUtils
import app.util2.BindingAdapters
import app.utils.setBackgroundByItem
import app.utils.setConstrainMargins
import app.utils.setContentTxt
import com.galleren.android.base.models.UserModel
import com.galleren.android.chat.model.MessageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The view model supplies the conversation name for incoming call-permission rows and receives the
 * item source after each list update. The lifecycle owner's scope runs the flag computation in
 * setData.
 */
class ConversationAdapter(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: ConversationViewModel,
    val onLongClick: ViewCallback,
    val onClick: ClickCallback,
    val onAction: ActionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compares a snapshot of the current rows with a replacement list for DiffUtil.calculateDiff.
     * The adapter later calls its payload method again while dispatching, so the old list passed
     * in must not change after construction.
     */
    class MessageDiffCallback(
        val oldList: ArrayList<MessageModel>,
        val newList: List<MessageModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Matches on localId only when both sides have one, and otherwise on id. For example, old
         * (localId "a", id null) and new (localId "a", id "42") count as the same row, so the row
         * is updated in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            if (oldList[oldItemPosition].localId != null && newList[newItemPosition].localId != null)
                oldList[oldItemPosition].localId == newList[newItemPosition].localId
            else
                oldList[oldItemPosition].id == newList[newItemPosition].id

        /**
         * Any difference that MessageModel.equals reports, even a flag such as fullyRounded, marks
         * the row as changed and leads DiffUtil to ask for a payload.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * Packs the new message under the key "item" when the two differ. onBindViewHolder here
         * ignores payloads, so RecyclerView falls back to a full rebind of the row either way.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            val diff = Bundle()
            if (newItem != oldItem) {
                diff.putParcelable("item", newItem)
            }
            // Returns null when old and new are equal, so no payload is sent.
            if (diff.size() == 0)
                return null
            return diff
        }
    }

    /**
     * Holder for view code 0, plain text sent by the current user. Its listeners are attached once
     * here and reused each time the holder is recycled.
     */
    internal inner class OwnTextViewHolder(val binding: OwnTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Long press on the bubble hands both the adapter and this holder to the listener, so
            // it can work out the message at press time.
            binding.txtMessage.setOnLongClickListener(
                PaywallHolderLongClickListener(this@ConversationAdapter, this)
            )
            // The failed button is shown only for messages with hasFailed, so this listener is
            // reachable only on those rows.
            binding.failedButton.setOnClickListener(
                SendClickListener(SendHandler(), this@ConversationAdapter, this)
            )
        }

        inner class SendHandler
    }

    /**
     * Holder for view code 1, text from another sender. onCreateViewHolder also returns it for any
     * code it does not know.
     */
    internal inner class DefaultViewHolder(val binding: DefaultBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.txtMessage.setOnLongClickListener(
                PaywallItemLongClickListener(this@ConversationAdapter, this)
            )
            binding.txtMessage.setOnClickListener(
                ViewClickAction {
                    // The position is read when the tap happens, not when the holder is bound. It
                    // is NO_POSITION while the row is being removed or an update is pending, and
                    // the tap is then dropped to avoid an index error.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onClick.callback(
                        this@ConversationAdapter.items[position]
                    )
                }
            )
            // The bubble and the inner text both forward the same message to onClick, so a tap on
            // either area gives the same result.
            binding.contentTxt.setOnClickListener(
                ViewClickAction {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onClick.callback(
                        this@ConversationAdapter.items[position]
                    )
                }
            )
        }
    }

    /**
     * Holder for view code 7, a CALLS_DISALLOWED message sent by the current user.
     */
    internal inner class MediaBubbleViewHolder(val binding: MediaBubbleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.txtMessage.setOnLongClickListener(
                PaywallMessageLongClickListener(this@ConversationAdapter, this)
            )
        }
    }

    /**
     * Holder for view code 6, a CALLS_ALLOWED message sent by the current user. The last argument
     * to its long-press listener is 0.
     */
    internal inner class TextBubbleViewHolder(val binding: TextBubbleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.txtMessage.setOnLongClickListener(
                MessageLongClickListener(this@ConversationAdapter, this, 0)
            )
        }
    }

    /**
     * Holder for view code 8, a CALLS_ALLOWED message from the other side. The whole row is
     * clickable.
     */
    internal inner class CallEventViewHolder(
        val binding: CallEventBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener(
                SwitchClickListener(
                    3,
                    this@ConversationAdapter,
                    this
                )
            )
        }
    }

    /**
     * Holder for view code 3, a GIF sent by the current user. It has no listeners.
     */
    internal inner class GifViewHolder(val binding: ImagePairTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for view code 10, a CALL message sent by the current user.
     */
    internal inner class CallBubbleViewHolder(val binding: CallBubbleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for view code 11, a MISSED_CALL or DENIED_CALL message sent by the current user.
     */
    internal inner class CallViewHolder(val binding: CallBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for view code 9, a CALLS_DISALLOWED message from the other side.
     */
    internal inner class MissedCallViewHolder(val binding: MissedCallBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for view code 12, a CALL message from the other side.
     */
    internal inner class CallInfoViewHolder(val binding: CallInfoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for view code 13, a MISSED_CALL or DENIED_CALL message from the other side.
     */
    internal inner class SystemMessageViewHolder(val binding: SystemMessageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for view code 4, a GIF from another sender shown on a card. A tap on the card passes
     * the current message to onClick.
     */
    internal inner class MaterialCardViewHolder(val binding: IconCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.card.setOnClickListener(
                ViewClickAction {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        val item = items[position]
                        onClick.callback(item)
                    }
                }
            )
        }
    }

    /**
     * Holder for view code 5, highlighted messages. It keeps no binding, so onBindViewHolder has
     * nothing to fill.
     */
    internal class ImageViewHolder(binding: ItemMessageHighlightBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for view code 2, used for any message with isSelected. It is bound with no data.
     */
    internal class ProgressViewHolder(binding: ItemMessageLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Backing list read by every bind and click handler. In this code it is replaced only inside
     * updateDiff, which keeps it in step with the notifications sent to RecyclerView.
     */
    val items = arrayListOf<MessageModel>()

    /**
     * Sender checks compare against this user's cognitoUserId. Setting it does not rebind
     * anything, so rows already shown keep their old layout until they are rebound.
     */
    var currentUser: UserModel? = null

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The order of the branches matters because the first match wins. For example, a GIF that is
     * also isSelected gets 2, not 3. A MISSED_CALL from another sender gets 13. A plain text that
     * is isHighlighted gets 5, and if it is not highlighted it gets 1 or 0 depending on the
     * sender. When currentUser is null, every sender is compared against null, so any message with
     * a non-null senderUserId takes the other-sender branches.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].isSelected ->
                2
            items[position].type == MessageType.GIF.value && items[position].senderUserId == currentUser?.cognitoUserId ->
                3
            items[position].type == MessageType.GIF.value && items[position].senderUserId != currentUser?.cognitoUserId ->
                4
            items[position].type == MessageType.CALLS_ALLOWED.value && items[position].senderUserId == currentUser?.cognitoUserId ->
                6
            items[position].type == MessageType.CALLS_DISALLOWED.value && items[position].senderUserId == currentUser?.cognitoUserId ->
                7
            items[position].type == MessageType.CALLS_ALLOWED.value && items[position].senderUserId != currentUser?.cognitoUserId ->
                8
            items[position].type == MessageType.CALLS_DISALLOWED.value && items[position].senderUserId != currentUser?.cognitoUserId ->
                9
            items[position].type == MessageType.CALL.value && items[position].senderUserId == currentUser?.cognitoUserId ->
                10
            (items[position].type == MessageType.MISSED_CALL.value || items[position].type == MessageType.DENIED_CALL.value) && items[position].senderUserId == currentUser?.cognitoUserId ->
                11
            items[position].type == MessageType.CALL.value && items[position].senderUserId != currentUser?.cognitoUserId ->
                12
            (items[position].type == MessageType.MISSED_CALL.value || items[position].type == MessageType.DENIED_CALL.value) && items[position].senderUserId != currentUser?.cognitoUserId ->
                13
            // Highlighting is checked only after all GIF and call types, so a highlighted GIF or
            // call message keeps its own layout.
            items[position].isHighlighted ->
                5
            // Whatever is left and not sent by the current user is a received text. The rest, sent
            // by the current user, falls to code 0.
            items[position].senderUserId != currentUser?.cognitoUserId ->
                1
            else -> 0
        }
    }

    /**
     * Branches on the holder's itemViewType, which is the code it was created for. Each cast below
     * matches the class onCreateViewHolder returns for that code, and a mismatch would throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val item = items[position]
                holder as OwnTextViewHolder
                with(holder.binding) {
                    // The link transformation and movement method are set on every bind because
                    // recycled holders may come from the same layout with other content.
                    contentTxt.transformationMethod = LinkTransformationMethod()
                    contentTxt.movementMethod = LinkMovementMethod.getInstance()

                    // A fullyRounded message, one that follows a message from the same sender,
                    // uses the same-sender margin dimension. Otherwise it uses the default one.
                    // getDimension returns the value in pixels.
                    val marginRes = if (item.fullyRounded) R.dimen.message_margin_top_same_sender else R.dimen.message_margin_top
                    content.setConstrainMargins(
                        end = root.context.resources.getDimension(marginRes)
                    )

                    txtDate.text = item.formattedTime
                    // The date label appears only when isSameDay is false, meaning the message
                    // does not share a day with the next entry in the list.
                    txtDate.visibility = if (!item.isSameDay) View.VISIBLE else View.GONE

                    txtMessage.background =
                        ContextCompat.getDrawable(
                            root.context,
                            if (item.fullyRounded) R.drawable.background_sent_message_full else R.drawable.background_sent_message
                        )
                    // Called after the shape drawable is set, so whatever it applies for hasFailed
                    // acts on the bubble chosen just above.
                    txtMessage.setBackgroundByItem(item.hasFailed)

                    contentTxt.text = item.content
                    setContentTxt(contentTxt, R.color.accent)

                    txtTime.text = item.shortTime
                    txtTime.setTextColor(
                        root.context.getColor(
                            if (item.hasFailed) R.color.accent_light else R.color.message_status_sent
                        )
                    )

                    // The comparison with true treats a null isLiked as not liked.
                    likeButton.visibility = if (item.isLiked == true) View.VISIBLE else View.GONE
                    // The dot stays visible both while the message is sending and after it has
                    // failed. failedButton below appears only in the failed case.
                    pendingDot.visibility =
                        if (item.isPending || item.hasFailed) View.VISIBLE else View.GONE
                    failedButton.visibility = if (item.hasFailed) View.VISIBLE else View.GONE
                }
            }
            1 -> {
                holder as DefaultViewHolder
                val model = items[position]

                with(holder.binding) {
                    contentTxt.transformationMethod = LinkTransformationMethod()
                    contentTxt.movementMethod = LinkMovementMethod.getInstance()

                    val marginRes = if (model.fullyRounded) R.dimen.message_margin_top_same_sender else R.dimen.message_margin_top
                    content.setConstrainMargins(
                        end = root.context.resources.getDimension(marginRes)
                    )

                    txtDate.text = model.formattedTime
                    txtDate.visibility = if (!model.isSameDay) View.VISIBLE else View.GONE

                    txtMessage.background =
                        ContextCompat.getDrawable(
                            root.context,
                            if (model.fullyRounded) R.drawable.background_received_message_full else R.drawable.background_received_message
                        )

                    contentTxt.text = model.content
                    setContentTxt(contentTxt, R.color.accent)

                    txtTime.text = model.shortTime

                    likeButton.visibility = if (model.isLiked == true) View.VISIBLE else View.GONE
                }
            }
            // Progress rows have no data to bind.
            2 -> {
                holder as ProgressViewHolder
            }
            3 -> {
                holder as GifViewHolder
                val item = items[position]

                with(holder.binding) {
                    labelText.text = item.formattedTime
                    labelText.visibility = if (!item.isSameDay) View.VISIBLE else View.GONE
                    // The GIF is loaded from the message content into the left image. The right
                    // image serves as the liked marker.
                    BindingAdapters.bindGif(leftImage, item.content)
                    rightImage.visibility = if (item.isLiked == true) View.VISIBLE else View.GONE
                }
            }
            4 -> {
                holder as MaterialCardViewHolder
                val item = items[position]

                with(holder.binding) {
                    caption.text = item.formattedTime
                    caption.visibility = if (!item.isSameDay) View.VISIBLE else View.GONE
                    BindingAdapters.bindGif(icon, item.content)
                    badge.visibility = if (item.isLiked == true) View.VISIBLE else View.GONE
                }
            }
            // Highlight rows have no data to bind.
            5 -> {
                holder as ImageViewHolder
            }
            6 -> {
                val item = items[position]
                holder as TextBubbleViewHolder
                val marginRes = if (item.fullyRounded) R.dimen.message_margin_top_same_sender else R.dimen.message_margin_top
                with(holder.binding) {
                    content.setConstrainMargins(
                        end = root.context.resources.getDimension(marginRes)
                    )

                    txtDate.text = item.formattedTime
                    txtDate.visibility = if (!item.isSameDay) View.VISIBLE else View.GONE

                    contentTxt.transformationMethod = LinkTransformationMethod()
                    contentTxt.movementMethod = LinkMovementMethod.getInstance()

                    txtMessage.background =
                        ContextCompat.getDrawable(
                            root.context,
                            if (item.fullyRounded) R.drawable.background_sent_message_full else R.drawable.background_sent_message
                        )
                    txtMessage.setBackgroundByItem(item.hasFailed)
                    setContentTxt(contentTxt, R.color.accent)

                    txtTime.text = item.shortTime
                    pendingDot.visibility =
                        if (item.isPending || item.hasFailed) View.VISIBLE else View.GONE
                }
            }
            7 -> {
                val item = items[position]
                holder as MediaBubbleViewHolder
                val marginRes = if (item.fullyRounded) R.dimen.message_margin_top_same_sender else R.dimen.message_margin_top
                with(holder.binding) {
                    content.setConstrainMargins(
                        end = root.context.resources.getDimension(marginRes)
                    )

                    txtDate.text = item.formattedTime
                    txtDate.visibility = if (!item.isSameDay) View.VISIBLE else View.GONE

                    txtMessage.background =
                        ContextCompat.getDrawable(
                            root.context,
                            if (item.fullyRounded) R.drawable.background_sent_message_full else R.drawable.background_sent_message
                        )
                    txtMessage.setBackgroundByItem(item.hasFailed)
                    contentTxt.transformationMethod = LinkTransformationMethod()
                    contentTxt.movementMethod = LinkMovementMethod.getInstance()
                    setContentTxt(contentTxt, R.color.accent)

                    txtTime.text = item.shortTime
                    pendingDot.visibility =
                        if (item.isPending || item.hasFailed) View.VISIBLE else View.GONE
                }
            }
            8 -> {
                val item = items[position]
                holder as CallEventViewHolder
                val marginRes =
                    if (item.fullyRounded) R.dimen.message_margin_top_same_sender
                    else R.dimen.message_margin_top
                with(holder.binding) {
                    content.setConstrainMargins(
                        end = root.context.resources.getDimension(marginRes)
                    )

                    txtDate.text = item.formattedTime
                    txtDate.visibility = if (!item.isSameDay) View.VISIBLE else View.GONE

                    txtMessage.background =
                        ContextCompat.getDrawable(
                            root.context,
                            if (item.fullyRounded) R.drawable.background_received_message_full else R.drawable.background_received_message
                        )

                    // The text is built from a string resource with the conversation name read
                    // from the view model at bind time, not from the message.
                    contentTxt.text = root.context.getString(R.string.conversation_content_txt_3, viewModel.conversation?.name)
                    txtTime.text = item.shortTime
                }
            }

            9 -> {
                val item = items[position]
                holder as MissedCallViewHolder
                val marginRes =
                    if (item.fullyRounded) R.dimen.message_margin_top_same_sender
                    else R.dimen.message_margin_top
                with(holder.binding) {
                    content.setConstrainMargins(
                        end = root.context.resources.getDimension(marginRes)
                    )

                    txtDate.text = item.formattedTime
                    txtDate.visibility = if (!item.isSameDay) View.VISIBLE else View.GONE

                    txtMessage.background =
                        ContextCompat.getDrawable(
                            root.context,
                            if (item.fullyRounded) R.drawable.background_received_message_full else R.drawable.background_received_message
                        )
                    contentTxt.text = root.context.getString(R.string.conversation_content_txt_4, viewModel.conversation?.name)
                    txtTime.text = item.shortTime
                }
            }

            10 -> {
                val item = items[position]
                holder as CallBubbleViewHolder
                val marginRes = if (item.fullyRounded) R.dimen.message_margin_top_same_sender else R.dimen.message_margin_top
                with(holder.binding) {
                    content.setConstrainMargins(
                        end = root.context.resources.getDimension(marginRes)
                    )

                    txtDate.text = item.formattedTime
                    txtDate.visibility = if (!item.isSameDay) View.VISIBLE else View.GONE

                    txtMessage.background =
                        ContextCompat.getDrawable(
                            root.context,
                            if (item.fullyRounded) R.drawable.background_sent_message_full else R.drawable.background_sent_message
                        )
                    txtMessage.setBackgroundByItem(item.hasFailed)

                    // The message content is placed in parentheses after the resource text. For
                    // example, content "01:23" is shown as that text followed by "(01:23)".
                    contentTxt.text = "${root.context.getText(R.string.conversation_content_txt_2)} (${item.content})"
                    setContentTxt(contentTxt, R.color.accent)
                    txtTime.text = item.shortTime
                    pendingDot.visibility =
                        if (item.isPending || item.hasFailed) View.VISIBLE else View.GONE
                }
            }
            11 -> {
                val item = items[position]
                holder as CallViewHolder
                val marginRes = if (item.fullyRounded) R.dimen.message_margin_top_same_sender else R.dimen.message_margin_top
                with(holder.binding) {
                    content.setConstrainMargins(
                        end = root.context.resources.getDimension(marginRes)
                    )

                    txtDate.text = item.formattedTime
                    txtDate.visibility = if (!item.isSameDay) View.VISIBLE else View.GONE

                    txtMessage.background =
                        ContextCompat.getDrawable(
                            root.context,
                            if (item.fullyRounded) R.drawable.background_sent_message_full else R.drawable.background_sent_message
                        )
                    txtMessage.setBackgroundByItem(item.hasFailed)

                    // The parenthesized part is the fixed text 00:00, not taken from the message.
                    contentTxt.text = "${root.context.getText(R.string.conversation_content_txt_2)} (00:00)"
                    setContentTxt(contentTxt, R.color.accent)
                    txtTime.text = item.shortTime
                    pendingDot.visibility =
                        if (item.isPending || item.hasFailed) View.VISIBLE else View.GONE
                }
            }
            12 -> {
                val item = items[position]
                holder as CallInfoViewHolder
                val marginRes =
                    if (item.fullyRounded) R.dimen.message_margin_top_same_sender
                    else R.dimen.message_margin_top
                with(holder.binding) {
                    content.setConstrainMargins(
                        end = root.context.resources.getDimension(marginRes)
                    )

                    txtDate.text = item.formattedTime
                    // Same rule as the other rows, written the other way round: hidden when
                    // isSameDay is true.
                    txtDate.visibility = if (item.isSameDay) View.GONE else View.VISIBLE

                    txtMessage.background =
                        ContextCompat.getDrawable(
                            root.context,
                            if (item.fullyRounded) R.drawable.background_received_message_full else R.drawable.background_received_message
                        )
                    contentTxt.text = "${root.context.getText(R.string.conversation_content_txt_1)} (${item.content})"
                    txtTime.text = item.shortTime
                }
            }
            13 -> {
                val item = items[position]
                holder as SystemMessageViewHolder
                val marginRes =
                    if (item.fullyRounded) R.dimen.message_margin_top_same_sender
                    else R.dimen.message_margin_top
                with(holder.binding) {
                    content.setConstrainMargins(
                        end = root.context.resources.getDimension(marginRes)
                    )

                    txtDate.text = item.formattedTime
                    txtDate.visibility = if (item.isSameDay) View.GONE else View.VISIBLE

                    txtMessage.background =
                        ContextCompat.getDrawable(
                            root.context,
                            if (item.fullyRounded) R.drawable.background_received_message_full else R.drawable.background_received_message
                        )
                    txtTime.text = item.shortTime
                }
            }
        }
    }

    /**
     * Inflates the layout for each view code with attachToParent set to false, because
     * RecyclerView attaches the row itself. The codes must stay in step with getItemViewType and
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                val binding =
                    OwnTextBinding.inflate(inflater, parent, false)
                return OwnTextViewHolder(binding)
            }
            1 -> {
                val binding =
                    DefaultBinding.inflate(inflater, parent, false)
                return DefaultViewHolder(binding)
            }
            2 -> {
                val binding =
                    ItemMessageLoadingBinding.inflate(inflater, parent, false)
                return ProgressViewHolder(binding)
            }
            3 -> {
                val binding =
                    ImagePairTextBinding.inflate(inflater, parent, false)
                return GifViewHolder(binding)
            }
            4 -> {
                val binding =
                    IconCardBinding.inflate(inflater, parent, false)
                return MaterialCardViewHolder(binding)
            }
            5 -> {
                val binding =
                    ItemMessageHighlightBinding.inflate(inflater, parent, false)
                return ImageViewHolder(binding)
            }
            6 -> {
                val binding =
                    TextBubbleBinding.inflate(inflater, parent, false)
                return TextBubbleViewHolder(binding)
            }
            7 -> {
                val binding =
                    MediaBubbleBinding.inflate(inflater, parent, false)
                return MediaBubbleViewHolder(binding)
            }
            8 -> {
                val binding =
                    CallEventBinding.inflate(inflater, parent, false)
                return CallEventViewHolder(binding)
            }
            9 -> {
                val binding =
                    MissedCallBinding.inflate(inflater, parent, false)
                return MissedCallViewHolder(binding)
            }
            10 -> {
                val binding =
                    CallBubbleBinding.inflate(inflater, parent, false)
                return CallBubbleViewHolder(binding)
            }
            11 -> {
                val binding =
                    CallBinding.inflate(inflater, parent, false)
                return CallViewHolder(binding)
            }
            12 -> {
                val binding =
                    CallInfoBinding.inflate(inflater, parent, false)
                return CallInfoViewHolder(binding)
            }
            13 -> {
                val binding =
                    SystemMessageBinding.inflate(inflater, parent, false)
                return SystemMessageViewHolder(binding)
            }
            else -> {
                val binding =
                    DefaultBinding.inflate(inflater, parent, false)
                return DefaultViewHolder(binding)
            }
        }
    }

    /**
     * Keeps the first message for each id and drops later repeats. A null id counts as one key, so
     * only the first message with a null id survives. The rest are sorted newest first. Only the
     * first message's isSameDay flag is recomputed here; the others keep the flags they arrived
     * with.
     */
    fun submitMessages(data: ArrayList<MessageModel>, from: ConversationItemSource) {
        // The lock on the adapter serializes concurrent submits, so two callers cannot interleave
        // dedupe and diff against the same items list.
        synchronized(this) {
            // HashSet.add returns false for an id it already holds. For example, ids [a, b, a]
            // yield [a, b].
            val map = HashSet<String?>()
            val filteredMessages = ArrayList<MessageModel>()
            data.forEach {
                if (map.add(it.id))
                    filteredMessages.add(it)
            }

            // MessageComparator orders by descending time, so index 0 is the newest message.
            filteredMessages.sortWith(MessageComparator())

            // The newest message shows its date when it starts a new day or is the only one.
            val firstFlag =
                filteredMessages.size > 1 &&
                        !AppUtils.isSameDay(
                            filteredMessages[0].time, filteredMessages[1].time
                        ) ||
                        filteredMessages.size == 1

            // `&&` binds tighter than `||`, so the flag is (size > 1 and the first two differ in
            // day) or size == 1. For an empty list it is false, so filteredMessages[0] is never
            // touched.
            if (firstFlag) {
                // Only slot 0 is rewritten, with a copy, so the message objects in the caller's
                // list are not changed.
                filteredMessages[0] =
                    filteredMessages[0]
                        .copy(
                            isSameDay = false
                        )
                Timber.tag("sameDay").d("same day: \$ false")
            }
            // The deduped, sorted list becomes the new items.
            updateDiff(filteredMessages)
            // The source is published only after the list has been applied, so observers see it
            // once the rows are in place.
            viewModel.snackbarEvent.value = from
        }
    }

    /**
     * Diffs the current items against newItems, refills items with the new contents and sends the
     * row changes to RecyclerView. That dispatch expects the main thread, so setData switches to
     * Main before calling here.
     */
    fun updateDiff(newItems: ArrayList<MessageModel>) {
        val oldItems = items

        // A copy of the old list is needed because items is cleared below, while dispatchUpdatesTo
        // still calls getChangePayload on the callback, which reads the old list.
        val diffCallback: DiffUtil.Callback =
            MessageDiffCallback(ArrayList(oldItems), newItems)
        // The diff runs synchronously on the calling thread, so large lists take that thread's
        // time.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // items is filled with the new contents before dispatch, so any bind triggered by the
        // notifications reads the new messages at their new positions.
        oldItems.clear()
        oldItems.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Rewrites the caller's list in place on the IO dispatcher, then applies it on Main. Unlike
     * submitMessages, it does not dedupe or sort and relies on the order given. An empty list
     * skips the loop and clears the adapter. The launch belongs to the lifecycle scope, so it is
     * cancelled and the update is dropped if the owner is destroyed first.
     */
    fun setData(data: ArrayList<MessageModel>, from: ConversationItemSource) {
        with(lifecycleOwner) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Compares each message with the following one: same day, same year and same sender.
                for (index in 0..data.lastIndex) {
                    // Read after the previous pass may have rewritten this slot, so the copy made
                    // here keeps the fullyRounded set by that pass. Reading it before the loop
                    // would lose that flag.
                    val messageModel = data[index]
                    // Each non-last slot gets its day and year flags from comparing it with the
                    // next slot and sets the next slot's fullyRounded. For example, with [A(u1,
                    // Mon), B(u1, Mon), C(u2, Sun)], A gets isSameDay true and B gets fullyRounded
                    // true; then B gets isSameDay false and C gets fullyRounded false. The last
                    // slot then gets fullyRounded = size > 1, isSameDay false and isSameYear
                    // compared with the current time, and slot 0's fullyRounded keeps its incoming
                    // value.
                    if (index < data.lastIndex) {
                        data[index] = messageModel
                            .copy(
                                isSameDay = AppUtils.isSameDay(
                                    data[index].time, data[index + 1].time
                                ),
                                isSameYear = AppUtils.isSameYear(
                                    data[index].time, data[index + 1].time
                                )
                            )
                        // Writes ahead into the next slot, which the next pass reads back as its
                        // messageModel.
                        data[index + 1] = data[index + 1]
                            .copy(
                                fullyRounded = data[index].senderUserId == data[
                                    index + 1
                                ].senderUserId
                            )
                    } else data[index] = messageModel
                        .copy(
                            fullyRounded = data.size > 1,
                            isSameDay = false,
                            isSameYear = AppUtils.isSameYear(data[index].time, System.currentTimeMillis())
                        )
                }
                // The list is handed to updateDiff and the source published on the main thread,
                // where RecyclerView and the view model's event expect to be used.
                withContext(Dispatchers.Main) {
                    updateDiff(data)
                    viewModel.snackbarEvent.value = from
                }
            }
        }
    }

    /**
     * Wraps a callback that receives both the view and its message.
     */
    class ViewCallback(val callback: (View, MessageModel) -> Unit) {

        /**
         * Forwards the view and message to the wrapped callback unchanged.
         */
        fun onClick(view: View, model: MessageModel) {
            callback(view, model)
        }
    }

    /**
     * Wraps the row tap handler. The holders call it with the message at the tapped position.
     */
    class ClickCallback(val callback: (MessageModel) -> Unit)

    /**
     * Wraps a callback that receives one message.
     */
    class ActionCallback(val callback: (MessageModel) -> Unit)

    /**
     * Orders messages newest first for submitMessages.
     */
    class MessageComparator : Comparator<MessageModel> {

        /**
         * The arguments are swapped in compareValues to give descending time. For example, times 5
         * and 9 put 9 before 5. compareValues treats null as smallest, so messages with no time
         * sort last.
         */
        override fun compare(first: MessageModel, second: MessageModel): Int {
            return compareValues(second.time, first.time)
        }
    }
}
