package model

import android.widget.CompoundButton
import android.widget.RadioButton
import com.galleren.android.settings.fragments.language.LanguageAdapter

/**
 * Keeps one language row checked: checking a row's radio button unchecks the one checked before
 * and makes it the adapter's selected radio.
 */
class LanguageCheckedListener(
    private val holder: LanguageAdapter.LanguageViewHolder,
    private val adapter: LanguageAdapter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val radio = holder.binding.radioButton
            if (adapter.selectedRadio != radio) {
                adapter.selectedRadio?.isChecked = false
            }
            adapter.selectedRadio = radio
        }
    }
}
