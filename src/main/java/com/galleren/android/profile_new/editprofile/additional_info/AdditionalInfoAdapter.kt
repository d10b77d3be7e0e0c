/*
 * Shows additional-info choices in a RecyclerView list, diffing submitted lists by id and binding
 * each row through data binding. Each row gets the item, a shared click-listener holder and its
 * index in the current list. After every list change the adapter also redraws all rows, so indices
 * bound earlier are refreshed even for rows the diff left untouched.
 */
package com.galleren.android.profile_new.editprofile.additional_info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.R
import app.binding.AdditionalInfoBinding

class AdditionalInfoAdapter(private val clickListener: ClickListenerHolder) : ListAdapter<AdditionalInfoChoicesModel,
        AdditionalInfoAdapter.AdditionalInfoViewHolder>(AdditionalInfoDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalInfoViewHolder {
        val binding = DataBindingUtil.inflate<AdditionalInfoBinding>(
            LayoutInflater.from(parent.context), R.layout.additional_info_choice_item, parent, false
        )
        return AdditionalInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(clickListener, item)
    }

    override fun onCurrentListChanged(
        previousList: MutableList<AdditionalInfoChoicesModel>,
        currentList: MutableList<AdditionalInfoChoicesModel>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Forces a full rebind on top of the diff result, keeping each row's bound count in step
        // with the new list.
        notifyDataSetChanged()
    }

    inner class AdditionalInfoViewHolder(private val binding: AdditionalInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            clickListenerAdditionalInfo: ClickListenerHolder,
            item: AdditionalInfoChoicesModel
        ) {
            binding.item = item
            binding.section = clickListenerAdditionalInfo
            // The index is looked up by equality, so two equal items both get the first one's
            // position; the lookup also scans the list on every bind.
            binding.count = currentList.indexOf(item)
            binding.executePendingBindings()
        }
    }

    class AdditionalInfoDiffCallback : DiffUtil.ItemCallback<AdditionalInfoChoicesModel>() {

        override fun areItemsTheSame(
            oldItem: AdditionalInfoChoicesModel,
            newItem: AdditionalInfoChoicesModel
        ): Boolean {
            // Same id means the same choice; a change in name or selection is then a content
            // change, compared by data-class equality below.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: AdditionalInfoChoicesModel,
            newItem: AdditionalInfoChoicesModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    class ClickListenerHolder(val onItemClick: (item: AdditionalInfoChoicesModel, position: Int) -> Unit)
}
