/*
 * Keeps a dialog's positive button in step with an EditText: after each edit it is disabled and
 * tinted text_color8 while the field is empty, and enabled and tinted ruby_red otherwise.
 */
package app.chat.ui2

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.galleren.android.R
import com.galleren.android.chat.fragments.InstaChatFragment

class ConfirmButtonTextWatcher(
	private val editText: EditText,
	private val dialog: AlertDialog,
	private val fragment: InstaChatFragment
) : TextWatcher {

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

	/**
	 * Reads editText rather than s, so register it on that same field, and only once the dialog is
	 * shown, since getButton returns null before then.
	 */
	override fun afterTextChanged(s: Editable) {
		with(editText) {
			// Only zero length counts as empty, so a single space enables the button.
			if (text.isEmpty()) {
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
					ContextCompat.getColor(fragment.requireContext(),
						R.color.text_color8
					)
				)
			} else {
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
					ContextCompat.getColor(fragment.requireContext(),
						R.color.ruby_red
					)
				)
			}
		}
	}
}
