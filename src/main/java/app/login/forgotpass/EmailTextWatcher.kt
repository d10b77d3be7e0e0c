/*
 * Reacts to edits in the fragment's email field by hiding the label and switching to the selected
 * background, then copying the text into the shared view model and enabling submit only while the
 * text is non-empty.
 */
package app.login.forgotpass

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.galleren.android.R

class EmailTextWatcher (private val fragment: ForgotPassEmailFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //NotUsed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This needs a live binding; the fragment removes this watcher before it nulls the
        // binding.
        fragment.binding!!.label.visibility = View.GONE
        fragment.binding!!.input.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.forgot_pass_select_input_background)
    }

    override fun afterTextChanged(editable: Editable?) {
        val email = editable.toString()
        fragment.viewModel.identifierInput.value = email
        val enable = email.isNotEmpty()
        fragment.binding!!.submitButton.isEnabled = enable
        fragment.binding!!.submitButton.isClickable = enable
    }

}
