/*
 * Shows message filters as a list of radio rows for FilterSheetFragment, with the row matching the
 * filter given at construction checked. The caller fills items. onCreateViewHolder inflates a
 * RadioOptionBinding for each row. onBindViewHolder labels the row from its filter, sets its
 * checked state, tags the button with the filter and attaches the one click listener that every
 * row shares.
 */
package app.chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioOptionBinding
import app.call.ui.ViewClickDispatcher
import app.social.MessageFilter
import com.galleren.android.R
import com.galleren.android.chat.fragments.FilterSheetFragment

class FilterAdapter(
    private val preselectItem: MessageFilter,
    val fragment: FilterSheetFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class FilterViewHolder(val binding: RadioOptionBinding) :
        RecyclerView.ViewHolder(binding.rootView) {}

    private val onClickListener = ViewClickDispatcher(this, 2)

    var items: List<MessageFilter> = listOf()

    override fun getItemCount(): Int {
        // The count is fixed at three, so items must hold at least three filters before the list
        // binds, or items[position] throws.
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as FilterViewHolder
        val item = items[position]
        val binding = holder.binding

        binding.radioButton.text = when (item) {
            MessageFilter.ALL -> holder.binding.rootView.context.getString(R.string.action_all_conversations_featured)
            MessageFilter.SENT -> holder.binding.rootView.context.getString(R.string.sent)
            MessageFilter.RECEIVED -> holder.binding.rootView.context.getString(R.string.received)
        }

        // preselectItem never changes after construction, so rebinding a row always gives it the
        // same checked state.
        val checked = item == preselectItem
        binding.radioButton.apply {
            isChecked = checked
            tag = item
            setOnClickListener(onClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterViewHolder(
            RadioOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
