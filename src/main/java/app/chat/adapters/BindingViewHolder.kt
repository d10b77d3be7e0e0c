package app.chat.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionButtonBinding2

/**
 * Keeps the binding so bind code can reach its views directly.
 */
class BindingViewHolder(val binding: ActionButtonBinding2) :
        RecyclerView.ViewHolder(binding.root)
