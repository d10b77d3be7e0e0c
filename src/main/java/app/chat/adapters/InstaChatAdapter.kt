/*
 * Renders a conversation list whose rows are conversations, ads, shimmer loaders, loading rows,
 * empty placeholders or an action row, chosen per entry from flags on ConversationModel.
 * submitList is how data comes in: it diffs the new list against items by id and equality,
 * replaces items, then dispatches the changes. Those changes drive onCreateViewHolder and
 * onBindViewHolder through getItemViewType. Conversation rows show the last message, unseen and
 * failed state, a verified badge, and a thumbnail that may be blurred with a matching meet
 * indicator. They also show a ring for how much of a 72-hour window remains. Click listeners are
 * attached once when holders are created, and shimmer animation runs only while its row is
 * attached.
 */
package app.chat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.navigation.ui.ItemActionClickDispatcher
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.InstaChatItemBinding
import app.binding.ItemFrameBinding
import app.binding.PlainDataBinding
import app.binding.ShimmerBinding
import app.binding.SimpleRootBinding
import app.binding.TitleBinding3
import app.clicks.ClickDispatcher
import app.featured.SwitchClickListener
import app.home.viewmodel.HomeViewModel
import app.log.Logs
import app.social.ConversationKind
import app.social.MessageType
import app.util2.Gender
import app.util2.BindingAdapters.bindImageUrlCircleCrop
import app.util2.BindingAdapters.bindTypeface
import app.util2.BindingAdapters.bindVisibilityFlag
import app.util2.dpToPxWithContext
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.settings.fragments.Badge2Status
import java.util.UUID

/**
 * currentUserId decides whether a GIF preview reads as sent by the viewer, and homeViewModel's
 * current user decides whether thumbnails are blurred.
 */
class InstaChatAdapter(
    val clickListener: ClickListener,
    val longClickListener: LongClickListener,
    val currentUserId: String?,
    val homeViewModel: HomeViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every row type; submitList clears and refills this same list rather than
     * assigning a new one.
     */
    val items = ArrayList<ConversationModel>()
    /**
     * Synthetic entry with a fresh random id for each adapter, so its id is unlikely to match a
     * real conversation's in the diff; every other field is empty or zero.
     */
    val placeholder = ConversationModel(
        UUID.randomUUID().toString(),
        "",
        "txt",
        0L,
        "",
        "",
        "",
        "",
        "",
        0,
        0,
        ConversationKind.DEFAULT.value,
        false,
        "",
        false,
        false,
        false,
    ).apply {
        // isFilterItem is checked first in getItemViewType, so this entry renders as view type 5
        // (action row), not 0.
        isFilterItem = true
        isEmpty = false
    }

    inner class ConversationViewHolder(
        val binding: InstaChatItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are set once per holder here rather than in onBindViewHolder, so a recycled
         * holder keeps them; each is given the adapter and the holder itself.
         */
        init {
            binding.root.setOnClickListener(
                SwitchClickListener(
                    4,
                    this@InstaChatAdapter,
                    this
                )
            )
            binding.root.setOnLongClickListener(
                MessageLongClickListener(
                    this@InstaChatAdapter,
                    this,
                    1
                )
            )
        }
    }

    class LoadingViewHolder(binding: PlainDataBinding) : RecyclerView.ViewHolder(binding.root)

    class PlaceholderViewHolder(binding: SimpleRootBinding) :
        RecyclerView.ViewHolder(binding.rootNode)

    inner class ActionViewHolder(binding: TitleBinding3) :
        RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Only the title view is clickable, and its listener is attached once when the holder is
         * created.
         */
        init {
            binding.titleView.setOnClickListener(
                ItemActionClickDispatcher(
                    2,
                    this@InstaChatAdapter,
                    this
                )
            )
        }
    }

    /**
     * Keeps its binding so attach and detach can start and stop the shimmer.
     */
    class ShimmerViewHolder(val binding: ShimmerBinding) :
        RecyclerView.ViewHolder(binding.shimmerRoot) {
    }

    class AdViewHolder(val binding: ItemFrameBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows count as the same entry when ids match and as unchanged when the models are equal, so
     * an edited conversation with the same id is reported as a change, not a removal and insert.
     */
    class ConversationDiffCallback(
        private val oldList: ArrayList<ConversationModel>,
        private val newList: ArrayList<ConversationModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Replaces the shown conversations with the given list and dispatches the computed changes.
     */
    fun submitList(list: List<ConversationModel>) {
        // Copies the input so that later changes to the caller's list do not alter items.
        val newList = ArrayList(list)
        // Computed before items is cleared. Example: old ids [a, b] and new ids [b, c] give a
        // removal of a and an insertion of c.
        val diffResult = DiffUtil.calculateDiff(ConversationDiffCallback(ArrayList(items), newList))
        items.clear()
        items.addAll(newList)
        // Dispatched only after items holds the new list, so binds triggered by the updates read
        // the new entries.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Paired with onViewDetachedFromWindow, which stops and hides the shimmer, so only rows on
        // screen animate; on each attach it is hidden, shown again and started.
        if (holder is ShimmerViewHolder) {
            holder.binding.shimmerContent.setVisibility(View.GONE);
            holder.binding.shimmerContent.setVisibility(View.VISIBLE);
            holder.binding.shimmerContent.startShimmer();
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ShimmerViewHolder) {
            holder.binding.shimmerContent.stopShimmer()
            holder.binding.shimmerContent.setVisibility(View.GONE);
        }
    }

    // View types: 0 placeholder, 1 conversation, 2 loading, 3 ad, 4 shimmer, 5 action
    override fun getItemViewType(position: Int): Int {
        // Flags are tested in this order and the first true one wins. An entry with both isLoading
        // and isMobAd set becomes type 2, and a filter item is type 5 whatever else it carries.
        return when {
            items[position].isFilterItem -> 5
            items[position].isEmpty -> 0
            items[position].isLoading -> 2
            items[position].isMobAd -> 3
            items[position].isMobAdShimmer -> 4
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            1 -> {
                // Inflation time is measured from before inflate to after the log tag is set, then
                // written as a debug line; types 3 and 0 and the fallback repeat this pattern.
                val logger = Logs.broadcaster
                val tiempoInicio = System.currentTimeMillis()
                val binding = InstaChatItemBinding.inflate(inflater, parent, false)
                logger.setTag("INFLATE")
                val duracion = System.currentTimeMillis() - tiempoInicio
                logger.debug("VIEWBINDING  Duration to inflate $duracion" + "ms")
                return ConversationViewHolder(binding)
            }

            3 -> {
                val logger = Logs.broadcaster
                val tiempoInicio = System.currentTimeMillis()
                val binding = ItemFrameBinding.inflate(inflater, parent)
                logger.setTag("INFLATE")
                val duracion = System.currentTimeMillis() - tiempoInicio
                logger.debug("Messages Duration to inflate $duracion" + "ms")
                return AdViewHolder(binding)
            }

            4 -> {
                val binding = ShimmerBinding.inflate(inflater, parent)
                return ShimmerViewHolder(binding)
            }

            5 -> {
                // Inflated from its layout id and then bound, rather than through an inflate
                // method on the binding.
                val view = inflater.inflate(R.layout.title_binding_3, parent, false)
                return ActionViewHolder(TitleBinding3.bind(view))
            }

            0 -> {
                val logger = Logs.broadcaster
                val tiempoInicio = System.currentTimeMillis()
                val binding = SimpleRootBinding.inflate(inflater, parent)
                logger.setTag("INFLATE")
                val duracion = System.currentTimeMillis() - tiempoInicio
                logger.debug("Messages Duration to inflate $duracion" + "ms")
                return PlaceholderViewHolder(binding)
            }

            else -> {
                // Type 2 and any unrecognised view type end up here as a loading row.
                val logger = Logs.broadcaster
                val tiempoInicio = System.currentTimeMillis()
                val binding = PlainDataBinding.inflate(inflater, parent, false)
                logger.setTag("INFLATE")
                val duracion = System.currentTimeMillis() - tiempoInicio
                logger.debug("Messages Duration to inflate $duracion" + "ms")
                return LoadingViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val holder = holder as ConversationViewHolder
                val item = items[position]
                val binding = holder.binding
                val context = binding.root.context

                // Null text becomes an empty string. A GIF message is replaced by a fixed phrase.
                // The viewer's own phrase is used when the sender equals currentUserId, which is
                // also true when both are null. Otherwise the conversation name is inserted into
                // the format string.
                val lastMessageText =
                    item.lastMessageText?.let {
                        if (item.lastMessageType == MessageType.GIF.value) {
                            if (item.lastMessageSender == currentUserId) {
                                context.getString(R.string.you_sent_a_gif)
                            } else {
                                String.format(
                                    context.getString(R.string.x_sent_a_gif),
                                    item.name
                                )
                            }
                        } else {
                            it
                        }
                    } ?: ""

                // The first branch takes every failed item, so in effect seen items are
                // secondary and unseen, non-failed ones are primary.
                val textColor = when {
                    item.hasFailed -> R.color.text_tertiary
                    item.hasFailed || !item.isUnseen -> R.color.text_color_secondary
                    else -> R.color.text_color_primary
                }
                binding.nameView.text = item.name
                binding.lastMessageView.text = lastMessageText
                binding.lastMessageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        textColor
                    )
                )

                // Unseen conversations get typeface value 2, and all others get 0.
                bindTypeface(
                    binding.lastMessageView,
                    if (item.isUnseen) 2 else 0
                )
                // A failed send takes a different icon from the unseen check; bindVisibilityFlag
                // below shows the icon only when one of the two states applies.
                val unseenIconRes =
                    if (item.hasFailed) R.drawable.ic_dashboard_black_24dp else R.drawable.ic_check_indicator_with_padding

                binding.unseenIcon.setImageResource(unseenIconRes)

                // The blurred thumbnail is used only when every test here fails. That means buy
                // impressions can be shown, and the current user has no premium type and did not
                // send the last message. The item's gender must also be the woman value, and
                // hasFreeStarterExperience() must return exactly false. With no current user
                // loaded that call yields null, so the plain thumbnail is shown, or the picture
                // URL when there is no thumbnail.
                val image = if (!DuaApplication.instance.canShowBuyImpressions || homeViewModel.currentUser.value?.premiumType != null
                    || homeViewModel.currentUser.value?.cognitoUserId == item.lastMessageSender || item.gender != Gender.WOMAN.value || homeViewModel.currentUser.value?.hasFreeStarterExperience() != false){
                    item.thumbnailUrl ?: item.pictureUrl
                }else{
                    item.bluredThumbnailUrl
                }

                bindImageUrlCircleCrop(binding.profileImage, image)

                bindVisibilityFlag(binding.unseenIcon, item.isUnseen || item.hasFailed)
                val verified =
                    item.badge2.equals(Badge2Status.APPROVED.status)
                if (verified) {
                    binding.badgeIcon.setImageResource(R.drawable.ic_verified)
                    binding.badgeIcon.visibility = View.VISIBLE
                } else {
                    binding.badgeIcon.visibility = View.GONE
                }

                // Same condition as the image choice, so the meet indicator appears exactly when
                // the blurred thumbnail is shown.
                val showMeet = if(!DuaApplication.instance.canShowBuyImpressions || homeViewModel.currentUser.value?.premiumType != null ||
                    homeViewModel.currentUser.value?.cognitoUserId == item.lastMessageSender || item.gender != Gender.WOMAN.value || homeViewModel.currentUser.value?.hasFreeStarterExperience() != false){
                    false
                }else{
                    true
                }
                bindVisibilityFlag(binding.meetIndicator, showMeet)

                bindVisibilityFlag(binding.starIcon, item.starred)

                // Calcula el porcentaje de tiempo restante en base a 72 horas
                val tiempoRestante = ((item.lastMessageTime + 72 * 60 * 60 * 1000 - System.currentTimeMillis()) / (60 * 1000)).toFloat()
                val porcentajeRestante = (tiempoRestante / (72 * 60)) * 100

                // Muestra el porcentaje restante con un logger
                Logs.broadcaster.setTag("InstaChatTag")
                Logs.broadcaster.debug("Percentage remaining: $porcentajeRestante%")
                binding.progressView.progress = porcentajeRestante
                binding.progressView.rounded = true
                binding.progressView.progressColor = ContextCompat.getColor(context, R.color.background_color_16)
                binding.progressView.progressBackgroundColor = ContextCompat.getColor(context, R.color.dividerColor)
                binding.progressView.progressWidth = context.dpToPxWithContext(2f)
            }

            3 -> {
                val holder = holder as AdViewHolder
                val item = items[position]

                // The container is emptied before every bind, because a recycled holder may still
                // hold another ad's view.
                holder.binding.container.removeAllViews()

                // Add extra processing for native ads to remove listeners and reuse them
                if (item.nativeAdView?.parent != null) {
                    (item.nativeAdView?.parent as ViewGroup).findViewById<ImageButton>(R.id.native_ad_close_button).setOnClickListener(null)
                    (item.nativeAdView?.parent as ViewGroup).removeAllViews()
                }

                // When the entry has no ad view, the container stays empty. Otherwise the close
                // button, if the layout has one, gets a ClickDispatcher carrying clickListener and
                // this item.
                item.nativeAdView?.let { nativeAdView ->
                    // Add extra processing for native ads (buttons)
                    nativeAdView.findViewById<ImageButton>(R.id.native_ad_close_button)?.let { closeButton ->
                        closeButton.setOnClickListener(
                            ClickDispatcher(
                                1,
                                clickListener,
                                item
                            )
                        )
                    }

                    holder.binding.container.addView(nativeAdView)
                }
            }

            // These row types have no data to bind; each cast only checks that the holder matches
            // the view type.
            0 -> holder as PlaceholderViewHolder

            2 -> holder as LoadingViewHolder

            4 -> holder as ShimmerViewHolder

            5 -> holder as ActionViewHolder
        }
    }

    /**
     * The row id is the conversation's last message time, not its id field.
     */
    override fun getItemId(position: Int): Long {
        return items[position].lastMessageTime
    }

    /**
     * Wrapper holding a callback that receives a ConversationModel.
     */
    class LongClickListener(
        val call: (ConversationModel) -> Unit
    )

    /**
     * Same shape as LongClickListener; this one is passed, together with an item, to the ad close
     * button's ClickDispatcher.
     */
    class ClickListener(
        val call: (ConversationModel) -> Unit
    )
}
