/*
 * Despite its name, this watches the password input of the phone login form. Each edit hides the
 * title text and resets the phone layout's background. It then stores the text as the view model's
 * password and enables submit only while that text and the phone number input are both non-empty.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.galleren.android.R

class PhoneNumberWatcher(
    private val fragment: PhoneLoginFragment
) : TextWatcher {

    companion object {
        private const val MIN_INPUT_LENGTH = 0
    }

    override fun afterTextChanged(password: Editable?) {
        val passwordText = password.toString()
        fragment.viewModel.password = passwordText

        val passwordLength = passwordText.length > MIN_INPUT_LENGTH
        // Needs a non-null fragment binding, because `!!` throws otherwise.
        val phoneNumberLength = fragment.binding!!.phoneNumberInput.text.length > MIN_INPUT_LENGTH
        fragment.setSubmitEnabled(phoneNumberLength && passwordLength)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        with(fragment.binding!!) {
            titleText.visibility = View.GONE
            phoneLayout.background = ContextCompat
                .getDrawable(fragment.requireContext(),
                    R.drawable.edit_text_with_rounded_bg_normal)
        }
    }

}
