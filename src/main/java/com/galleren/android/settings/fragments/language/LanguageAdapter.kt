/*
 * Shows each LanguageItem as a radio-button row. Binding puts the item into the row layout and
 * stores it as the button's tag. It then attaches one shared click listener, which passes the
 * tagged item to the fragment's selection listener, and a LanguageCheckedListener per holder.
 */
package com.galleren.android.settings.fragments.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioButtonBinding
import model.LanguageCheckedListener
import model.LanguageItem

class LanguageAdapter(val listener: LanguageFragment.LanguageSelectionListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var languages: List<LanguageItem> = emptyList()
    var selectedRadio: RadioButton? = null
    override fun getItemCount() = languages.size

    /**
     * One instance serves every row and reads the item from the clicked view's tag. A view without
     * a LanguageItem tag passes null, and a null listener ignores the click.
     */
    private val clickListener = View.OnClickListener { view ->
        listener?.onLanguageSelected(view.tag as? LanguageItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RadioButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as LanguageViewHolder)
        val item = languages[position]
        viewHolder.binding.setItem(item)
        val radio = viewHolder.binding.radioButton
        radio.tag = item
        // The tag and both listeners are reset on every bind because holders are recycled for
        // other positions.
        radio.setOnClickListener(clickListener)
        radio.setOnCheckedChangeListener(LanguageCheckedListener(viewHolder, this))
    }

    inner class LanguageViewHolder(val binding: RadioButtonBinding) : RecyclerView.ViewHolder(binding.root)
}
