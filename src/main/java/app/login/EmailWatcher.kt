/*
 * Mirrors edits of the login email field into the shared view model's verificationCode, hides the
 * fragment's format error and re-decides whether submit is enabled.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.galleren.android.R

class EmailWatcher(private val fragment: LoginFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {

        val text = editable.toString()

        fragment.viewModel.verificationCode = text

        when {
            // Submit is enabled only when both fields hold text; the email format is checked
            // later, on click.
            text.isNotEmpty() && fragment.binding!!.passwordInput.text.isNotEmpty() -> fragment.setSubmitEnabled(true)
            else                                                                    -> fragment.setSubmitEnabled(false)
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This runs on each keystroke, before afterTextChanged, so a shown format error clears as
        // soon as the user types.
        fragment.binding!!.titleText.visibility = View.GONE
        fragment.binding!!.emailInput.background   = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_text_blue)

    }
}
