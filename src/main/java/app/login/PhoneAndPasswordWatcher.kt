/*
 * Watches the phone number input of the phone login form. Each edit hides the hint text and gives
 * the divider and footer their primary styling. It then rebuilds the view model's email from the
 * country-code picker and enables submit only while the phone and password inputs are both
 * non-empty.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.LoginForm3Binding
import com.galleren.android.R

class PhoneAndPasswordWatcher(
    private val fragment: PhoneLoginFragment,
    private val binding: LoginForm3Binding
) : TextWatcher {

    companion object {
        private const val MIN_INPUT_LENGTH = 0
    }

    override fun afterTextChanged(phoneNumber: Editable?) {
        try {
            // The picker is read from the constructor's binding, while the lengths below come from
            // the fragment's binding. For example, "+1" followed by the national number 5550100
            // gives "+15550100".
            fragment.viewModel.email = binding.ccPicker.selectedCountryCodeWithPlus +
                    binding.ccPicker.phoneNumber.nationalNumber
        } catch (e: Exception) {
            // Any exception while reading the picker's number sets email to an empty string
            // instead of keeping the previous value.
            fragment.viewModel.email = ""
        }

        val phoneNumberLength = fragment.binding!!.phoneNumberInput.text.length > MIN_INPUT_LENGTH

        val passwordLength = fragment.binding!!.passwordInput.text.length > MIN_INPUT_LENGTH
        fragment.setSubmitEnabled(phoneNumberLength && passwordLength)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        with(fragment.binding!!) {
            hintText.visibility = View.GONE
            divider.background = ContextCompat
                .getDrawable(fragment.requireContext(),
                    R.color.dua_primary)
            footer.background = ContextCompat
                .getDrawable(fragment.requireContext(),
                    R.drawable.bottom_corner_rounded_solid_primary)
        }
    }

}
