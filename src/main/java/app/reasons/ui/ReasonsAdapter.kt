package app.reasons.ui

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemImageBinding
import app.deletereason.DeleteReasonsModel

class ReasonsAdapter(private val clickListener: ClickListener) : ListAdapter<DeleteReasonsModel, RecyclerView.ViewHolder>(
    ReasonDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = DataBindingUtil
                .inflate<ItemImageBinding>(LayoutInflater.from(parent.context), R.layout.delete_reasons_item, parent, false)
        return ReasonViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a ReasonViewHolder.
        return (holder as ReasonViewHolder).bind(getItem(position) as DeleteReasonsModel, clickListener)
    }

    inner class ReasonViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DeleteReasonsModel, clickListener: ClickListener) {
            binding.setReason(item)
            binding.setClickListener(clickListener)
            // Applies bindings now instead of on the next frame, so a recycled row shows the new
            // item when it is laid out.
            binding.executePendingBindings()
        }
    }

    /**
     * Custom listener that handles clicks on [DeleteReasonsModel].
     */
    class ClickListener(val onClick: (DeleteReasonsModel) -> Unit) {

    }

    /**
     * Callback for calculating the diff between two non-null items in a list.
     *
     * Used by ListAdapter to calculate the minumum number of changes between and old list and a new
     * list that's been passed to `submitList`.
     */
    class ReasonDiffCallback : DiffUtil.ItemCallback<DeleteReasonsModel>() {
        override fun areItemsTheSame(oldItem: DeleteReasonsModel, newItem: DeleteReasonsModel): Boolean {
            // Identity is the id alone, so an item whose other fields change is rebound in place
            // rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DeleteReasonsModel, newItem: DeleteReasonsModel): Boolean {
            // Contents are compared with DeleteReasonsModel's own equals.
            return oldItem == newItem
        }
    }

}
