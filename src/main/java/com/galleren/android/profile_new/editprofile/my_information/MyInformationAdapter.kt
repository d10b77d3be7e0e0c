/*
 * Shows the selectable choices in a RecyclerView by data binding each row to its
 * MyInformationChoicesModel, the shared click listener and the item's index in the current list.
 * The diff callback matches rows by id and compares contents with data-class equality, and every
 * list change also forces a full rebind so each row's bound index is refreshed.
 */
package com.galleren.android.profile_new.editprofile.my_information

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindableEditBinding

class MyInformationAdapter(val clickListener: ClickListener) : ListAdapter<MyInformationChoicesModel, RecyclerView.ViewHolder>(DiffCallback()) {


    /**
     * Looks the item up by holder.adapterPosition rather than the position argument; every holder
     * this adapter creates is a BindingViewHolder, so the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as BindingViewHolder).bind(clickListener, getItem(holder.adapterPosition))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DataBindingUtil.inflate<BindableEditBinding>(
            LayoutInflater.from(parent.context),
            // choice item layout
            R.layout.my_information_choice_item,
            parent,
            false
        ).run { BindingViewHolder(this) }

    override fun onCurrentListChanged(
        previousList: MutableList<MyInformationChoicesModel>,
        currentList: MutableList<MyInformationChoicesModel>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // After DiffUtil applies its changes, this rebinds every row so the indexes bound from
        // indexOf stay in step with the new list.
        notifyDataSetChanged()
    }

    inner class BindingViewHolder(val binding: BindableEditBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            clickListener: ClickListener,
            item: MyInformationChoicesModel
        ) {
            binding.settings = item
            binding.profileInfo = clickListener
            // indexOf uses data-class equality, so when two entries match in every field the later
            // one is bound with the earlier one's index.
            binding.position = currentList.indexOf(item)
            binding.executePendingBindings()
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MyInformationChoicesModel>() {
        override fun areItemsTheSame(
            oldItem: MyInformationChoicesModel,
            newItem: MyInformationChoicesModel
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: MyInformationChoicesModel,
            newItem: MyInformationChoicesModel
        ) = oldItem == newItem
    }

    /**
     * Wraps a callback that takes a choice and its index; it reaches each row through the
     * profileInfo binding variable.
     */
    class ClickListener(val listener: (MyInformationChoicesModel, Int) -> Unit)
}
