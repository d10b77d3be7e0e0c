/*
 * Lists selectable tags as card pairs, styling each from the model's isSelected flag and reporting
 * taps through onTagSelected. Rows come from submitted lists diffed by
 * ProfileActivityDiffCallback. The adapter never changes selection itself, so new colours appear
 * only when a list with updated items is bound.
 */
package home.adapter

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardPairView2Binding
import app.util2.setDebouncedClickListener
import com.galleren.android.home.models.ProfileActivitiesModel

class TagAdapter(private val onTagSelected: (ProfileActivitiesModel) -> Unit) :
    ListAdapter<ProfileActivitiesModel, RecyclerView.ViewHolder>(ProfileActivityDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as TagViewHolder).bind(item, onTagSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            CardPairView2Binding.inflate(inflater, parent, false)
        return TagViewHolder(binding)
    }

    /**
     * The holder's itemView is leftCard, whose context is used for every colour lookup below.
     */
    inner class TagViewHolder(private val binding: CardPairView2Binding) :
        RecyclerView.ViewHolder(binding.leftCard) {

        fun bind(
            category: ProfileActivitiesModel,
            onTagSelectedCallback: (ProfileActivitiesModel) -> Unit
        ) {
            binding.apply {
                label.text = category.name
                // Selected and unselected states each get their own fill, label colour and stroke;
                // all three are set on every bind so a recycled card drops the previous tag's
                // look.
                val isActiveColor = if (category.isSelected)
                    ContextCompat.getColor(leftCard.context, R.color.dialog_button_text)
                else
                    ContextCompat.getColor(leftCard.context, R.color.unselected_tag_text)

                rightCard.setCardBackgroundColor(isActiveColor)

                val textColor = if (category.isSelected)
                    ContextCompat.getColor(leftCard.context, R.color.accent_light)
                else
                    ContextCompat.getColor(leftCard.context, R.color.accent)

                label.setTextColor(textColor)

                rightCard.strokeColor = if (category.isSelected)
                    ContextCompat.getColor(leftCard.context, R.color.unselected_tag_text)
                else
                    ContextCompat.getColor(leftCard.context, R.color.neutral_light)

                // The listener is set again on each bind so a reused card reports the tag it
                // currently shows.
                rightCard.setDebouncedClickListener {
                    onTagSelectedCallback(category)
                }
            }
        }
    }
}
