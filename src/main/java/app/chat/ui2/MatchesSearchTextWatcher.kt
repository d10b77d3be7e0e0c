/*
 * Enables a dialog's positive button only while the watched EditText holds text, tinting it
 * ruby_red when enabled and text_color8 when disabled; only a zero-length field counts as empty,
 * so whitespace alone enables it.
 */
package app.chat.ui2

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.galleren.android.R
import com.galleren.android.chat.fragments.MatchesTabFragment

class MatchesSearchTextWatcher(val editText: EditText,
							   private val dialog: AlertDialog,
							   private val fragment: MatchesTabFragment
): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Checks editText's own text, not s, so register it on that field, and only after the dialog
     * is shown, since getButton returns null before then.
     */
    override fun afterTextChanged(s: Editable) {
        with(editText) {
            if (text.isEmpty()) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.text_color8
                    )
                )
            } else {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.ruby_red
                    )
                )
            }
        }
    }
}
