/*
 * Keeps an AlertDialog's positive button in step with an EditText. After each text change the
 * button is disabled with description-text colour when the field is empty, and enabled with orange
 * text otherwise.
 */
package app.chat.ui2

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galleren.android.R
import com.galleren.android.chat.fragments.ConversationFragment

/** Disables the positive button while the input text is empty */
class DialogInputWatcher(
    private val editText: EditText,
    private val dialog: AlertDialog,
    private val fragment: ConversationFragment
) : TextWatcher {

    /**
     * Only the after-change hook is used; the other two callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Reads the EditText directly rather than the passed Editable. A field holding only spaces
        // is not empty, so it enables the button.
        val isEmpty = editText.text.isEmpty()
        if (isEmpty) {
            // getButton returns null until the dialog is shown, so text must not change before
            // then.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.colorDescriptionText
                    )
                )
        } else {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.orange_100
                    )
                )
        }
    }
}
