/*
 * Shows a fixed list of ProfileInfoModel entries as cards, each with a name and a checkbox set
 * from isSelected. Each bind attaches a debounced ProfileCheckClickListener to the card. A tap
 * ticks the box and hands the row's model to onItemClick. The adapter never changes items itself,
 * so a tick made by a tap lasts only until the row is bound again from its model.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.galleren.android.R
import com.galleren.android.home.models.ProfileInfoModel

import app.binding.ProfileInfoItemBinding
import app.util2.BindingAdapters.bindItemSelected
import app.util2.setDebouncedClickListener

class ProfileInfoAdapter(
    val items: List<ProfileInfoModel>,
    val onItemClick: (ProfileInfoModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_layout, parent, false)
        return ProfileViewHolder(ProfileInfoItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a ProfileViewHolder.
        val viewHolder = holder as ProfileViewHolder
        val item = items[position]
        viewHolder.binding.apply {
            title.text = item.name
            bindItemSelected(checkbox, item.isSelected)
            // A new listener is made on each bind, so a recycled card always reports the item now
            // at this position.
            card.setDebouncedClickListener(ProfileCheckClickListener(viewHolder, this@ProfileInfoAdapter, item))
        }
    }

    inner class ProfileViewHolder(val binding: ProfileInfoItemBinding)
        : RecyclerView.ViewHolder(binding.card)
}
