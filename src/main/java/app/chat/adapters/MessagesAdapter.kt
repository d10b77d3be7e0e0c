/*
 * Feeds a vertical conversation list whose first row is a header holding a search box and a
 * horizontal list driven by a separate MatchesAdapter. updateItems puts the shared header item
 * first, may add a loading footer, and diffs against the current rows by id before swapping
 * contents. Each row's view type comes from flags on its ConversationModel and selects a holder
 * for header, loading, conversation, empty, native ad or shimmer rows. The header holder wires
 * search and horizontal paging to MatchesCallbacks and the view model, and starts the initial load
 * when it is created.
 */
package app.chat.adapters

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseConversationItemBinding
import app.binding.ItemFrameBinding
import app.binding.PlainDataBinding
import app.binding.SearchList3Binding
import app.binding.ShimmerBinding
import app.binding.SimpleRootBinding
import app.chat.viewmodel.MatchesTabViewModel
import app.featured.MixedClickListener
import app.featured.MultiClickListener
import app.social.MessageType
import app.util2.BindingAdapters
import app.util2.NetworkUtils
import com.galleren.android.R
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.settings.fragments.Badge2Status

class MessagesAdapter(
    val adapter: MatchesAdapter,
    val viewModel: MatchesTabViewModel,
    private val clickListener: ClickListener,
    private val profileListener: ProfileClickListener,
    private val currentUserName : String,
    private val fragment: MatchesTabFragment,
    private val callbacks: MatchesCallbacks,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every row, including the header and any footer; it is replaced only through
     * updateItems.
     */
    private val items: ArrayList<ConversationModel> = arrayListOf()
    /**
     * Created once and reused on every update, so DiffUtil sees the same header across refreshes
     * and keeps it in place; isFilterItem maps it to view type -1.
     */
    private val headerItem = ConversationModel.ConversationModelFactory.createDefault().apply { isFilterItem = true }
    /**
     * Loading footer; isLoading maps it to view type 0 and a placeholder row.
     */
    private val footerItem = ConversationModel.ConversationModelFactory.createDefault().apply { isLoading = true }

    /**
     * Mutates the caller's list by inserting the header at index 0. The footer is added only when
     * the list holds nothing but the header and more pages exist; e.g. an empty list with
     * hasNextPage true becomes [header, footer], while three conversations become [header, c1, c2,
     * c3] with no footer.
     */
    fun updateItems(data: ArrayList<ConversationModel>, hasNextPage: Boolean) {
        data.add(0, headerItem)
        // true when the list holds nothing but the header
        val onlyHeader = data.all { it.isFilterItem }
        if (onlyHeader && hasNextPage) {
            data.add(footerItem)
        }
        // The callback keeps a reference to items itself, so the diff must be computed before
        // items is cleared and refilled; dispatching after the swap makes the notifications match
        // the new contents.
        val diffResult = DiffUtil.calculateDiff(
            ConversationDiffCallback(
                items,
                data
        ))
        items.clear()
        items.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Forwards matches to the MatchesAdapter shown in the header's horizontal list; this adapter's
     * own rows are untouched.
     */
    fun setMatches(items: ArrayList<UserMatchesModel>) {
        adapter.apply {
            submitItems(items)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * RecyclerView uses this only when stable ids are enabled on the adapter.
     */
    override fun getItemId(position: Int) = items[position].lastMessageTime.toLong()

    /**
     * Flags are checked in this order, so an item with several set takes the first match; e.g. an
     * item flagged both isFilterItem and isLoading gets -1. An item with none of these flags is a
     * conversation row, type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].isFilterItem -> -1
            items[position].isLoading -> 0
            items[position].isEmpty -> 2
            items[position].isMobAd -> 3
            items[position].isMobAdShimmer -> 4
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header, placeholder, empty and shimmer rows need nothing per position; their holders set
        // themselves up at creation or on attach.
        when (getItemViewType(position)) {
            -1 -> with (holder as MatchesViewHolder) {}
            0 -> with (holder as PlaceholderViewHolder) {}
            1 -> with (holder as ConversationViewHolder) {
                val item = items[position]
                val binding = this.binding
                val context = binding.root.context
                // executePendingBindings applies the model at once, so the manual view changes
                // below are not overwritten by a later pending binding pass.
                binding.setModel(item)
                binding.executePendingBindings()

                // The badge shows only when badge2 equals the approved status; any other value
                // hides it with GONE, which also frees its space.
                val isWebVerified = item.badge2 == Badge2Status.APPROVED.status
                binding.badgeView.apply {
                    if (isWebVerified) {
                        setImageResource(R.drawable.badge_status_on)
                        visibility = View.VISIBLE
                    } else visibility = View.GONE
                }
                // set last message text, color and style
                binding.messageText.apply {
                    // Call, GIF and calls-permission messages are replaced by localized text
                    // chosen by sender: the current user gets a first-person string, anyone else a
                    // string formatted with the conversation's name. Other types show the raw last
                    // message text.
                    when {
                        item.lastMessageType == MessageType.GIF.value -> {
                            if (item.lastMessageSender == currentUserName) {
                                setText(R.string.user_sent_gif)
                            } else {
                                String.format(
                                    context.getString(R.string.x_sent_a_gif),
                                    item.name
                                )
                                    .let { text = it }
                            }
                        }
                        item.lastMessageType == MessageType.CALLS_ALLOWED.value -> {
                            if (item.lastMessageSender == currentUserName)
                                setText(R.string.calls_allowed_user_message)
                            else {
                                String.format(
                                    context.getString(R.string.x_allowed_calls),
                                    item.name
                                )
                                    .let { text = it }
                            }
                        }
                        item.lastMessageType == MessageType.CALLS_DISALLOWED.value -> {
                            if (item.lastMessageSender == currentUserName)
                                setText(R.string.call_disallowed_user_message)
                            else {
                                String.format(
                                    context.getString(R.string.x_disallowed_calls),
                                    item.name
                                )
                                    .let { text = it }
                            }
                        }
                        // Missed and denied calls read as a missed call only for the other side;
                        // when the current user sent it, the outgoing call text is shown.
                        item.lastMessageType == MessageType.MISSED_CALL.value || item.lastMessageType == MessageType.DENIED_CALL.value -> {
                            if (item.lastMessageSender != currentUserName) setText(R.string.missed_call)
                            else setText(R.string.user_audio_call)
                        }
                        item.lastMessageType == MessageType.CALL.value -> {
                            if (item.lastMessageSender != currentUserName) setText(R.string.user_audio_called)
                            else if (item.lastMessageType == MessageType.CALL.value && item.lastMessageSender == currentUserName) setText(
                                R.string.user_audio_call
                            )
                            else text = item.lastMessageText
                        }
                        else -> text = item.lastMessageText
                    }
                    // A failed last message always shows red; otherwise the colour reflects whether the
                    // conversation is unseen.
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (!item.hasFailed && (item.lastMessageType != MessageType.MISSED_CALL.value && item.lastMessageType != MessageType.DENIED_CALL.value || item.lastMessageSender == currentUserName)) {
                                // Example: an unseen text message that has not failed uses
                                // R.color.unseen, while a missed call sent by the other person is
                                // red even when seen.
                                if (item.isUnseen) R.color.unseen else R.color.seen
                            } else R.color.red
                        )
                    )
                    // Style 2 is applied to unseen conversations and 0 otherwise, through the
                    // shared binding helper.
                    BindingAdapters.bindTypeface(this, if (!item.isUnseen) 0 else 2)
                }
            }
            2 -> with (holder as EmptyViewHolder) {}
            3 -> with (holder as MixedActionViewHolder) {
                val item = items[position]
                binding.apply {
                    // Holders are recycled, so the container is emptied before this row's ad is
                    // added.
                    container.removeAllViews()
                    // A View can have only one parent and addView throws if it already has one, so
                    // the ad view is first detached from any earlier container; a null
                    // nativeAdView leaves the container empty.
                    item.nativeAdView?.also { if (it.parent != null) (it.parent as ViewGroup).removeAllViews() }?.also { view ->
                        val adCloseButton = view.findViewById<ImageButton>(R.id.ad_close_button)
                        // The close button is looked up and may be absent; when present, its click
                        // goes to a MixedClickListener carrying this row's item.
                        adCloseButton?.setOnClickListener(
                                MixedClickListener(
                                    1, clickListener, item
                                )
                            )
                        container.addView(view)
                    }
                }
            }
            4 -> with (holder as ShimmerViewHolder) {}
        }
    }

    /**
     * Shimmer animates only while attached: it starts here and stops in onViewDetachedFromWindow,
     * so rows off screen do not keep animating.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ShimmerViewHolder -> with (holder) {
                with(binding) {
                    shimmerContent.setVisibility(View.GONE)
                    shimmerContent.visibility = View.VISIBLE
                    shimmerContent.startShimmer()
                }
            }
        }
    }

    /**
     * Hiding the content here leaves it hidden until the next attach makes it visible again.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ShimmerViewHolder -> with (holder) {
                with (binding) {
                    shimmerContent.stopShimmer()
                    shimmerContent.visibility = View.GONE
                }
            }
        }
    }

    /**
     * View types match getItemViewType; an unknown type falls back to the empty row instead of
     * throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            -1 -> MatchesViewHolder(SearchList3Binding.inflate(layoutInflater, parent, false))
            0 -> PlaceholderViewHolder(
                SimpleRootBinding.inflate(
                    layoutInflater,
                    parent
                )
            )
            1 -> ConversationViewHolder(
                BaseConversationItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            2 -> EmptyViewHolder(
                PlainDataBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            3 -> MixedActionViewHolder(
                ItemFrameBinding.inflate(
                    layoutInflater,
                    parent
                )
            )
            4 -> ShimmerViewHolder(
                ShimmerBinding.inflate(
                    layoutInflater,
                    parent
                )
            )
            else -> EmptyViewHolder(
                PlainDataBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Header row with a search box and a horizontal list backed by the shared MatchesAdapter; all
     * wiring happens in init, once per created holder.
     */
    inner class MatchesViewHolder(internal val binding: SearchList3Binding):
            RecyclerView.ViewHolder(binding.root) {

        init {

            val context = itemView.context
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.list.apply {
                this.layoutManager = layoutManager
                adapter = this@MessagesAdapter.adapter
            }
            val metrics = DisplayMetrics()
            fragment.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)

            binding.avatar.setOnClickListener(
                MultiClickListener(
                    1, this, this@MessagesAdapter
                )
            )

            binding.searchView.apply {
                // Closing the search view clears the search.
                setOnCloseListener {
                    callbacks.onSearchCleared()
                    // Returning false lets the search view also run its default close behaviour.
                    false
                }

                // Queries arrive through the debouncing listener, and only text of at least three
                // characters starts a search; e.g. "ab" does nothing while "abc" searches.
                setOnQueryTextListener(MatchesTabFragment.DebouncingQueryTextListener(fragment.lifecycle, viewModel) searchListener@ { it ->
                    it?.run {
                        if (this.isNotEmpty() && this.length >= 3) {
                            //start searching
                            fragment.lifecycleScope.launchWhenResumed {
                                viewModel.apply {
                                    isSearching = true
                                    startSearch()
                                }
                                callbacks.onQueryChanged(
                                    this@run
                                )
                                callbacks.onSearch(
                                    this@run, null
                                )
                            }
                        }
                    }
                })
            }

            binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                // Pages the horizontal list: once its last item is fully visible, the next page is
                // requested.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager: LinearLayoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    // In search mode the search token and current query text are used, with an
                    // empty query becoming null; otherwise the regular token is used with no
                    // query.
                    val nextPageToken = if (viewModel.isSearching) {
                        viewModel.searchNextPageToken
                    } else viewModel.nextPageToken
                    val query = if (viewModel.isSearching) {
                        binding.searchView.query.run {
                            when (this.isNotEmpty()) {
                                true -> binding.searchView.query.toString()
                                false -> null
                            }
                        }
                    } else null

                    // A request needs all four: not the last page, a non-null token, the
                    // MatchesAdapter's last item fully visible, and an available network. E.g.
                    // with 10 matches, scrolling until position 9 is fully visible calls
                    // onSearch(query, token).
                    if (!viewModel.isLastPage &&
                        nextPageToken != null)
                        if (layoutManager.findLastCompletelyVisibleItemPosition() ==
                            adapter.itemCount - 1
                        ) {
                            fragment.requireContext().run {
                                if (NetworkUtils.isNetworkAvailable(this)) {
                                    callbacks.onSearch(query, nextPageToken)
                                }
                            }
                        }
                }
            })

            // Runs as the header holder is built, so the first load starts when the header row is
            // first created, and again for any later header holder.
            callbacks.onInitialLoad()
        }
    }

    /**
     * Implemented by the owner to carry out loading and searching; onSearch receives a null token
     * for a first page and a null query when not searching.
     */
    interface MatchesCallbacks {
        fun onRefresh()
        fun onInitialLoad()
        fun onSearchCleared()
        fun onSearch(query: String?, pageToken: String?)
        fun onQueryChanged(query: String)
    }

    /**
     * Listener and presenter are set once per holder, so each bind only needs to supply the model.
     */
    inner class ConversationViewHolder(internal val binding: BaseConversationItemBinding):
            RecyclerView.ViewHolder(binding.root) {

        init {
            binding.setListener(clickListener)
            binding.setPresenter(profileListener)
        }
    }

    /**
     * The binding's container receives native ad views in onBindViewHolder.
     */
    class MixedActionViewHolder(val binding: ItemFrameBinding):
            RecyclerView.ViewHolder(binding.root)

    /**
     * Wraps a long-click handler that receives the conversation; it is given to each conversation
     * binding as its presenter.
     */
    class ProfileClickListener(
        val onLongClick: (ConversationModel) -> Unit
    )

    /**
     * Wraps a click handler that receives the conversation; it is set as each conversation
     * binding's listener and passed to the ad close button's MixedClickListener.
     */
    class ClickListener(
        val onClick: (ConversationModel) -> Unit
    )

    class PlaceholderViewHolder(binding: SimpleRootBinding) :
        RecyclerView.ViewHolder(binding.rootNode)

    class EmptyViewHolder(binding: PlainDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ShimmerViewHolder(val binding: ShimmerBinding) :
            RecyclerView.ViewHolder(binding.shimmerRoot)

    /**
     * Diff rules for updateItems: rows are the same item when their ids match and unchanged when
     * the models are equal, which decides whether a row is moved, changed or rebound.
     */
    class ConversationDiffCallback(
        private val oldList: List<ConversationModel>,
        private val newList: List<ConversationModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Equality comes from ConversationModel's equals; the shared header and footer are the
            // same objects on every update, so each matches itself.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
