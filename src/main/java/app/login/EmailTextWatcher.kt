/*
 * Keeps the login form in step with the watched field. Each edit clears the error text and resets
 * the password layout's background. It then stores the text as the view model's password and
 * enables submit only while that text and the email input are both non-empty.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.galleren.android.R

class EmailTextWatcher(private val fragment: LoginFragment) : TextWatcher {

    companion object {
        /**
         * Lengths must be greater than this, so a length of 1 passes and a length of 0 fails.
         */
        private const val MIN_INPUT_LENGTH = 0
    }

    override fun afterTextChanged(password: Editable?) {
        val passwordText = password.toString()
        fragment.viewModel.password = passwordText

        val emailLength = fragment.binding!!.emailInput.text.length > MIN_INPUT_LENGTH

        val passwordLength = passwordText.length > MIN_INPUT_LENGTH
        fragment.setSubmitEnabled(emailLength && passwordLength)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.binding!!.run {
            errorText.visibility = View.GONE
            passwordLayout.background = ContextCompat
                .getDrawable(fragment.requireContext(),
                    R.drawable.edit_text_with_rounded_bg_normal)
        }
    }
}
