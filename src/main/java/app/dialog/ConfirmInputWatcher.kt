/*
 * Keeps an AlertDialog's positive button enabled only while the EditText holds text, tinting it
 * darker orange when disabled and orange when enabled; only afterTextChanged does any work.
 */
package app.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.galleren.android.R
import com.galleren.android.home.fragments.UserProfileFragment

class ConfirmInputWatcher(
    val editText: EditText,
    val alertDialog: AlertDialog,
    val userProfileFragment: UserProfileFragment,
) :
    TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // Checks the field's current length, so clearing it by deleting every character disables
        // the button again; the dialog must already be shown for getButton to return the button.
        if (editText.getText().length == 0) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false)
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(userProfileFragment.requireContext(), R.color.darkerOrange)
            )
        } else {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true)
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(userProfileFragment.requireContext(), R.color.orange)
            )
        }
    }
}
