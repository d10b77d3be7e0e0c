/*
 * Shows a fixed list of DialogItem values, inflating log_in_item_rv for each row and handing each
 * row its item through data binding.
 */
package app.ui.adapters

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BadgeBinding
import app.signup.DialogItem

/**
 * The adapter keeps the caller's list as given and has no update method; the row count is simply
 * its size.
 */
class ItemListAdapter(private val items: List<DialogItem>) :
    RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val currentItem = items[position]

        with(holder) {
            binding.item = currentItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder = ItemViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.log_in_item_rv,
            parent,
            false
        )
    )

    class ItemViewHolder(val binding: BadgeBinding) : RecyclerView.ViewHolder(binding.root)
}
