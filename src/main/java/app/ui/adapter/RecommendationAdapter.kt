/*
 * Shows each NotificationSetting as a toggle row, binding the item to the row's toggleState and
 * tag and attaching one shared click listener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.SwitchBinding
import app.clicks2.ClickDispatcher
import b7.NotificationSetting

class RecommendationAdapter(val onItemClick: (NotificationSetting) -> Unit) :
    RecyclerView.Adapter<RecommendationAdapter.ItemViewHolder>() {

    var items = listOf<NotificationSetting>()

    /**
     * Built once per adapter and reused by every row's toggle, rather than one listener per row.
     */
    val clickListener: android.view.View.OnClickListener = ClickDispatcher(this, ClickDispatcher.ADAPTER_RECOMMENDATION)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: SwitchBinding = SwitchBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]

        // Each bind overwrites toggleState, tag and listener, so a recycled holder reflects the
        // item at its current position, not the one it was first bound to.
        holder.binding.apply {
            this.toggleState = item
            toggle.apply {
                tag = item
                setOnClickListener(clickListener)
            }
        }
    }

    inner class ItemViewHolder(val binding: SwitchBinding) :
        RecyclerView.ViewHolder(binding.root)
}
