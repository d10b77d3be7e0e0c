/*
 * Shows disabled-account reasons in a RecyclerView and forwards row taps to a listener. The
 * adapter reads rows straight from its public items list, so callers that change that list must
 * also notify the adapter, for example by running ReasonDiffCallback through DiffUtil. Each view
 * holder registers its click handler once and looks up the current item by adapter position at
 * click time.
 */
package disabled

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabeledIconBinding
import com.galleren.android.R
import com.galleren.android.disabled.models.DisabledReasonModel

class DisabledReasonAdapter(
    private val clickListener: OnReasonClickListener
) : RecyclerView.Adapter<DisabledReasonAdapter.ReasonViewHolder>() {

    /**
     * Mutable and public; the view holder and OnClickDispatcher both index into it by position.
     */
    val items = ArrayList<DisabledReasonModel>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReasonViewHolder = ReasonViewHolder(
        binding = LabeledIconBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        clickListener = clickListener
    )

    override fun onBindViewHolder(
        holder: ReasonViewHolder,
        position: Int
    ) = with(holder.binding) {
        val reason = items[position]

        valueText.setText(reason.title)
        labelText.setText(reason.description)

        // A resolved reason draws its icon as the background with a white checkmark over it. An
        // unresolved one clears the background so that a recycled row does not keep a previous
        // row's icon.
        if (reason.isResolved) {
            iconView.setBackgroundResource(reason.icon)
            iconView.setImageResource(R.drawable.ic_checkmark_circle_white)
        } else {
            iconView.background = null
            iconView.setImageResource(reason.icon)
        }
    }

    inner class ReasonViewHolder(
        val binding: LabeledIconBinding,
        clickListener: OnReasonClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Position is read at click time, and NO_POSITION (a pending layout or a removed
                // row) is skipped so the list is never indexed with it.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onReasonClick(
                        items[position]
                    )
                }
            }
        }
    }

    class ReasonDiffCallback(
        private val oldList: ArrayList<DisabledReasonModel>,
        private val newList: List<DisabledReasonModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Item identity here is the title, compared with === rather than ==.
            return oldList[oldItemPosition].title === newList[newItemPosition].title
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Uses DisabledReasonModel's equals to decide whether a matched row must be rebound.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    interface OnReasonClickListener {
        fun onReasonClick(
            reason: DisabledReasonModel
        )
    }
}
