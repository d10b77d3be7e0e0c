/*
 * Shows UserMatchesModel rows in a RecyclerView as three kinds of view: an empty placeholder, a
 * loading frame and a match row. submitItems is the entry point: it diffs the current items
 * against the new list with MatchesDiffCallback, replaces items, and notifies only the changed
 * positions. getItemViewType reads flags on each model, and both onCreateViewHolder and
 * onBindViewHolder switch on that type. Adding a new kind needs a constant, a holder and a branch
 * in each of those places.
 */
package app.chat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.EmptyItemBinding
import app.binding.FrameLayoutBinding
import app.binding.ItemBindingBase
import app.chat.viewmodel.MatchesTabViewModel
import com.galleren.android.R
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.settings.fragments.Badge2Status

class MatchesAdapter(private val clickListener: MatchClickListener, private val viewModel: MatchesTabViewModel) : 
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * The position-based overrides read this list; only changes made through submitItems are
     * reported to the RecyclerView.
     */
    val items: ArrayList<UserMatchesModel> = ArrayList()
    private val emptyItem: UserMatchesModel

    init {
        // A single shared placeholder is flagged isEmpty, so getItemViewType maps it to EMPTY, and
        // every empty submission adds this same instance.
        emptyItem = UserMatchesModel.empty()
        emptyItem.isEmpty = true
    }

    fun submitItems(data: ArrayList<UserMatchesModel>) {
        if (data.isEmpty()) {
            // This changes the caller's list: an empty submission becomes one placeholder row, so
            // getItemCount returns 1, not 0.
            data.add(emptyItem)
        }
        val diffCallback = MatchesDiffCallback(items, data)
        // The diff must be computed before items is cleared, because MatchesDiffCallback holds the
        // items list itself as oldList; clearing first would make the old list look empty.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(data)
        // Updates are dispatched after the swap, so any rebinding reads the new items.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // isEmpty is checked before isLoading, so a model with both flags set is shown as EMPTY.
        return if (items[position].isEmpty) {
            EMPTY
        } else if (items[position].isLoading) {
            LOADING
        } else {
            CONTENT
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The placeholder has nothing to bind; the cast only throws if the holder has the
            // wrong type.
            EMPTY -> holder as EmptyViewHolder
            CONTENT -> setDataContent(holder as MatchViewHolder, position)
            LOADING -> setDataLoading(holder as LoadingViewHolder)
            else -> {}
        }
    }

    private fun setDataLoading(holder: LoadingViewHolder) {
        // nothing to set
    }

    private fun setDataContent(holder: MatchViewHolder, position: Int) {
        val model = items[position]
        val clickListener = clickListener
        holder.binding.setUserMatches(model)
        holder.binding.setCallback(clickListener)
        // Applies the pending data-binding values now instead of on the next frame, so the row
        // shows this model at once.
        holder.binding.executePendingBindings()
        // The badge is shown only when badge2 equals the APPROVED status. Otherwise it is set to
        // GONE, because a recycled holder could still have a VISIBLE badge from an earlier row.
        val isBadged =
            model.user.badge2 == Badge2Status.APPROVED.status
        if (isBadged) {
            // Set badge
            holder.binding.badge.setImageResource(R.drawable.badge);
            holder.binding.badge.visibility = View.VISIBLE;
        } else {
            holder.binding.badge.visibility = View.GONE;
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vh: ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            EMPTY -> {
                val emptyItemBinding = EmptyItemBinding.inflate(inflater, parent, false)
                vh = EmptyViewHolder(emptyItemBinding)
            }
            CONTENT -> {
                val itemBinding =
                    ItemBindingBase.inflate(inflater, parent, false)
                vh = MatchViewHolder(itemBinding)
            }
            LOADING -> {
                val frameBinding = FrameLayoutBinding.inflate(inflater, parent, false)
                vh = LoadingViewHolder(frameBinding)
            }
            else -> {
                val binding = FrameLayoutBinding.inflate(inflater, parent, false)
                vh = LoadingViewHolder(binding)
            }
        }
        return vh
    }

    inner class MatchesDiffCallback(private val oldList: List<UserMatchesModel>, private val newList: List<UserMatchesModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by id alone, so an item that keeps its id is moved or updated
            // rather than removed and inserted.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only id and showSeen are compared. Changes to any other field, such as badge2, do
            // not trigger a rebind of that row.
            return (oldList[oldItemPosition].id == newList[newItemPosition].id
                    && oldList[oldItemPosition].showSeen == newList[newItemPosition].showSeen)
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // The base implementation returns null, so changed rows are rebound in full with no
            // partial payload.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

    }

    class EmptyViewHolder  internal constructor(binding: EmptyItemBinding) : RecyclerView.ViewHolder(binding.root)
    class MatchViewHolder internal constructor(binding: ItemBindingBase) : RecyclerView.ViewHolder(binding.root) {
        val binding: ItemBindingBase

        init {
            this.binding = binding
        }
    }

    class LoadingViewHolder  internal constructor(binding: FrameLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        // View types
        private const val EMPTY = 0
        private const val CONTENT = 1
        private const val LOADING = 2
    }
}
