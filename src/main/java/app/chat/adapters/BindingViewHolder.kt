/*
 * Holds an ItemLikesActionBinding and uses its root as the item view.
 */
package app.chat.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLikesActionBinding

class BindingViewHolder(val binding: ItemLikesActionBinding) :
        RecyclerView.ViewHolder(binding.root)
