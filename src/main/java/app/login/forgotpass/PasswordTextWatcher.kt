/*
 * Tracks the new-password field. Any change hides the label and applies the selected background.
 * After the edit, the text becomes the view model's password, and submit is enabled only while the
 * field is non-empty.
 */
package app.login.forgotpass

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.galleren.android.R
import com.galleren.android.login.fragments.forgotpass.ForgotPassNewPassFragment

class PasswordTextWatcher (private val fragment: ForgotPassNewPassFragment):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.binding!!.labelText.visibility = View.GONE
        fragment.binding!!.inputLayout.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.forgot_pass_select_input_background)
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.password = s.toString()
        if (fragment.binding!!.inputField.text.isNotEmpty()) {
            fragment.binding!!.submitButton.isEnabled = true
            fragment.binding!!.submitButton.isClickable = true
            return
        }
        // Reached only when the field is empty, so clearing the text turns submit off again.
        fragment.binding!!.submitButton.isEnabled = false
        fragment.binding!!.submitButton.isClickable = false
    }
}
