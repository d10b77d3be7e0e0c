/*
 * RecyclerView adapter that shows each DataItem of items in a TitleBinding row and reports taps
 * through onItemClick. There is one row type: every holder is created as an ItemViewHolder, and
 * onBindViewHolder casts back to it. Callers assign items directly, and nothing here notifies the
 * adapter of the change.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleBinding

class NotificationSettingsAdapter(
    val onItemClick: (DataItem) -> Unit
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }

    var items: Array<DataItem> = emptyArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = TitleBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).let {
            val item = items[position]

            it.binding.data = item

            // Set on every bind so that a recycled row reports the item it shows now.
            it.binding.root.setOnClickListener { onItemClick(item) }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root)

}
