/*
 * Lists CommunityInfo entries in one of two card layouts, picked once for the whole list by the
 * selectable flag rather than per row. submitItems diffs the old and new lists by id and content,
 * replaces the backing list, then sends precise insert, remove, move and change events.
 * onCreateViewHolder inflates the layout that matches the view type. onBindViewHolder fills it in
 * and marks the entry whose id equals selectedId. Both holders pass a tap to clickListener with
 * the item at the holder's current position.
 */
package community.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util2.BindingAdapters
import com.galleren.android.base.models.CommunityInfo
import app.binding.ItemSelectedCommunityBinding
import app.binding.ProfileCard2Binding

/**
 * Assigning selectedId changes only rows bound after the assignment; rows already on screen keep
 * their old look until they are rebound.
 */
class CommunityListAdapter(
    private val selectable: Boolean,
    var selectedId: String?,
    val clickListener: ItemClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list that every adapter position indexes into; submitItems replaces its contents in
     * place.
     */
    val items = ArrayList<CommunityInfo>()

    fun submitItems(data: List<CommunityInfo>) {
        val callback = CommunityDiffCallback(items, data)
        // The callback holds this same items list, not a snapshot, so the diff must be computed
        // here, before the clear below empties it.
        val result = DiffUtil.calculateDiff(callback)
        items.clear()
        items.addAll(data)
        // Dispatched only after items holds the new data, so the counts and rebinds that
        // RecyclerView triggers read the new list.
        result.dispatchUpdatesTo(this@CommunityListAdapter)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The position is ignored: every row uses the selected-card layout when selectable is
        // true, otherwise the profile-card layout.
        return if (selectable) SELECTED_VIEW_TYPE else STANDARD_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            STANDARD_VIEW_TYPE -> {
                holder as CommunityViewHolder
                val currentItem = items[position]
                // A row counts as selected only when its id equals selectedId.
                val isItemSelected = currentItem.id == selectedId
                holder.binding.apply {
                    icon.visibility = if (isItemSelected) View.VISIBLE else View.GONE
                    title.text = currentItem.communityName
                    BindingAdapters.bindImageCircleUrl(badge, currentItem.flag, false)
                }
            }
            else -> {
                holder as SelectedCommunityViewHolder
                val currentItem = items[position]
                val isItemSelected = currentItem.id == selectedId
                // communityID holds the community's name, which is shown in the name view.
                val communityID = currentItem.communityName
                holder.binding.apply {
                    selectedIcon.visibility = if (isItemSelected) View.VISIBLE else View.GONE
                    selectedLabel.visibility = if (isItemSelected) View.VISIBLE else View.GONE
                    name.text = communityID
                    userCount.text = currentItem.userCount.toString()
                    BindingAdapters.bindImageCircleUrl(flag, currentItem.flag, false)

                    val itemAlpha = if (isItemSelected) alphaSelected else alphaUnselected
                    selectedIcon.alpha = itemAlpha
                    // Three-way dimming rule: the selected row is fully opaque; when another row
                    // is selected this one drops to 0.5; with no selection every row stays at 1.0.
                    // For example, with selectedId "b" and rows a and b, a gets 0.5 and b gets
                    // 1.0. The same rule is repeated for each view below.
                    selectedIcon.alpha = when {
                        isItemSelected -> {alphaSelected}
                        selectedId != null -> {alphaUnselected}
                        else -> {alphaSelected}
                    }
                    name.alpha = when {
                        isItemSelected -> {alphaSelected}
                        selectedId != null -> {alphaUnselected}
                        else -> {alphaSelected}
                    }
                    userCount.alpha = when {
                        isItemSelected -> {alphaSelected}
                        selectedId != null -> {alphaUnselected}
                        else -> {alphaSelected}
                    }
                    description.alpha = when {
                        isItemSelected -> {alphaSelected}
                        selectedId != null -> {alphaUnselected}
                        else -> {alphaSelected}
                    }
                    flag.alpha = when {
                        isItemSelected -> {alphaSelected}
                        selectedId != null -> {alphaUnselected}
                        else -> {alphaSelected}
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than SELECTED_VIEW_TYPE falls through to the profile-card layout.
        if (viewType == SELECTED_VIEW_TYPE) {
            val selectedBinding = ItemSelectedCommunityBinding.inflate(inflater, parent, false)
            return SelectedCommunityViewHolder(selectedBinding)
        }
        val binding = ProfileCard2Binding.inflate(inflater, parent, false)
        return CommunityViewHolder(binding)
    }

    /**
     * Wraps the callback that receives the tapped CommunityInfo.
     */
    class ItemClickListener(val onItemClick: (CommunityInfo) -> Unit)

    /**
     * Inner, so the click handler can read the adapter's items and clickListener.
     */
    inner class CommunityViewHolder(val binding: ProfileCard2Binding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // The position is NO_POSITION while the holder is not bound to an item, for
                // example right after a removal. The tap is dropped so items is never indexed with
                // -1.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val currentItem = items[position]
                clickListener.onItemClick(currentItem)
            }
        }
    }

    /**
     * Treats rows with equal ids as the same item and compares full contents with equals. A
     * same-id entry with new data is rebound in place instead of being removed and reinserted.
     */
    class CommunityDiffCallback(
        private val oldList: List<CommunityInfo>,
        private val newList: List<CommunityInfo>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Any? {
            // The base implementation returns null, so every changed row gets a full rebind
            // without a partial payload.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Handles taps the same way as CommunityViewHolder, through the shared items list.
     */
    inner class SelectedCommunityViewHolder(val binding: ItemSelectedCommunityBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val currentItem = items[position]
                clickListener.onItemClick(currentItem)
            }
        }
    }

    /**
     * The two view-type ids and the opacity levels for selected or unaffected rows and for dimmed
     * rows.
     */
    companion object {
        private const val SELECTED_VIEW_TYPE = 1
        private const val STANDARD_VIEW_TYPE = 2
        private const val alphaSelected = 1.0f
        private const val alphaUnselected = 0.5f
    }
}
