/*
 * Shows ProfileProgressItem rows in a RecyclerView through data binding, with every row using the
 * same ProfileProgressBinding layout. The list is supplied through submitList and diffed by
 * ProgressItemDiffCallback, which matches rows by their position field and compares their contents
 * by data class equality. Each bind passes the item and the shared ClickListenerHolder to the
 * binding as progressItem and progressState.
 */
package com.galleren.android.profile_new.editprofile.profile_progress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileProgressBinding

class ProfileProgressAdapter(private val clickListener: ClickListenerHolder) :
    ListAdapter<ProfileProgressItem, RecyclerView.ViewHolder>(ProgressItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ProfileProgressBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return ProgressItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates ProgressItemViewHolder.
        val viewHolder = holder as ProgressItemViewHolder
        val dataBinding = viewHolder.binding
        dataBinding.progressItem = item
        dataBinding.progressState = clickListener
        // Binding at once keeps a recycled row from showing the previous item's values until the
        // next frame.
        dataBinding.executePendingBindings()
    }

    inner class ProgressItemViewHolder(val binding: ProfileProgressBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ClickListenerHolder(val onItemClick: (ProfileProgressItem) -> Unit)

    class ProgressItemDiffCallback : DiffUtil.ItemCallback<ProfileProgressItem>() {

        override fun areItemsTheSame(
            oldItem: ProfileProgressItem,
            newItem: ProfileProgressItem
        ): Boolean {
            // item identifier is position.
            return oldItem.position == newItem.position
        }

        override fun areContentsTheSame(
            oldItem: ProfileProgressItem,
            newItem: ProfileProgressItem
        ): Boolean {
            // Equality covers all five properties, including the mutable isFilled, so flipping it
            // in place on one object held by both lists goes unnoticed.
            return oldItem == newItem
        }

    }
}
