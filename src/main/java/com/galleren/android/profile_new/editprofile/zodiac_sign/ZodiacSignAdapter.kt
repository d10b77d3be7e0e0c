/*
 * Shows each zodiac entry as a card whose title is the sign's text with its first letter
 * capitalized, and colors the card's background, text and stroke by whether that sign is selected.
 * ListAdapter uses ZodiacSignDiffCallback to work out which rows changed when a new list is
 * submitted. Every row uses the same holder and layout, and binding casts each item to
 * ZodiacItem.SignItem, so the list must hold only that subtype.
 */
package com.galleren.android.profile_new.editprofile.zodiac_sign

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardPair2Binding
import app.util2.setDebouncedClickListener
import app.zodiac.ZodiacSignDiffCallback

/**
 * The callback receives the exact item bound to the tapped card.
 */
class ZodiacSignAdapter(
        private val onZodiacSignSelectedCallback: (ZodiacItem) -> Unit
): ListAdapter<ZodiacItem, RecyclerView.ViewHolder>(ZodiacSignDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false leaves attaching the view to RecyclerView.
        val binding = CardPair2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ZodiacSignViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ZodiacSignViewHolder
        // Any other ZodiacItem subtype throws ClassCastException here.
        val item = getItem(position) as ZodiacItem.SignItem

        viewHolder.apply {
            val zodiacSign = item.zodiacSign

            // For example, a stringValue of "leo" shows as "Leo".
            binding.titleText.text = zodiacSign.sign.stringValue.replaceFirstChar { it.uppercase() }

            // Each bind sets every color in both branches, so a recycled card never keeps a
            // previous row's selected look.
            val backgroundColor = with(binding) {
                if (zodiacSign.isSelected) {
                    ContextCompat.getColor(root.context, R.color.dialog_button_text)
                } else {
                    ContextCompat.getColor(root.context, R.color.unselected_tag_text)
                }
            }

            binding.firstCard.setCardBackgroundColor(backgroundColor)

            val textColor = with(binding) {
                if (zodiacSign.isSelected) {
                    ContextCompat.getColor(root.context, R.color.accent_light)
                } else {
                    ContextCompat.getColor(root.context, R.color.accent)
                }
            }

            binding.titleText.setTextColor(textColor)

            val strokeColor = with(binding) {
                if (zodiacSign.isSelected) {
                    ContextCompat.getColor(root.context, R.color.unselected_tag_text)
                } else {
                    ContextCompat.getColor(root.context, R.color.neutral_light)
                }
            }
            binding.firstCard.setStrokeColor(strokeColor)

            // The listener is replaced on each bind, so a recycled card reports its current item,
            // not an earlier one.
            binding.firstCard.setDebouncedClickListener { onZodiacSignSelectedCallback.invoke(item) }
        }
    }

    class ZodiacSignViewHolder(
            val binding: CardPair2Binding
    ): RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

}
