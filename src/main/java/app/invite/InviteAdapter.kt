/*
 * Shows a single invite card: items builds a one-element list on every access, so the count is
 * always 1. Binding inflates item_invite_status through data binding, passes the InviteItem to
 * bindStatus, then sets texts, text size, margins and minimum lines in code.
 */
package app.invite

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.StatusCardBinding
import app.util2.DebounceClickListener
import app.util2.setMargins

class InviteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
                DataBindingUtil.inflate<StatusCardBinding>(LayoutInflater.from(parent.context), R.layout.item_invite_status, parent, false)
        return InviteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val binding = (holder as InviteViewHolder).binding
        binding.bindStatus(item)
        val topText = binding.titleText
        topText.text = holder.itemView.context.getString(R.string.invite_top_text)
        val mainText = binding.subtitleText
        // The credit text is formatted with the fixed arguments "100", "1", "1" and "1", not with
        // values from the item.
        val creditString = holder.itemView.context.getString(R.string.invite_credit_string, "100", "1", "1", "1")

        mainText.text = creditString
        topText.setTextSize(13f)

        val icon = binding.iconImage
        icon.setMargins(0f, 4f, 0f, 7f)
        topText.setMargins(0f, 0f, 0f, 8f)
        mainText.setMargins(30f, 0f, 30f, 16f)

        mainText.minLines = 2
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A getter, not a stored list: each read creates a new InviteItem, though every one carries
     * the same resource ids.
     */
    val items: List<InviteItem>
        get() = listOf(InviteItem())

    inner class InviteViewHolder(val binding: StatusCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Clicks go through a DebounceClickListener constructed with 3000.
            binding.actionButton.setOnClickListener(
                DebounceClickListener(
                    3000
                ) { _: View ->
                    val item = items[adapterPosition]
                    throw NullPointerException()
                })
        }
    }
}
