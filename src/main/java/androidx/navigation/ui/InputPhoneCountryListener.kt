/*
 * Copies the country picked in the country code form into the phone screen's view model, then
 * recomputes the screen's button state from its current username and email.
 */
package androidx.navigation.ui

import androidx.lifecycle.lifecycleScope

import com.galleren.android.signup.fragment.InputPhoneFragment
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

import app.binding.CountryCodeFormBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Country change listener of InputPhoneFragment's country code form.
 */
class InputPhoneCountryListener(val type: Int, val owner: Any?, val payload: Any?) : CountryCodePicker.a_2 {
    /**
     * owner must be an InputPhoneFragment and payload its CountryCodeFormBinding, or the casts
     * throw.
     */
    override fun b() {
        val fragment = owner as InputPhoneFragment
        val binding = payload as CountryCodeFormBinding
        fragment.viewModel.counter = binding.countryPicker.selectedCountryCodeAsInt
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Missing username or email values are passed as empty strings.
                fragment.updateButtonState(fragment.viewModel.usernameLiveData.value ?: "", fragment.viewModel.emailLiveData.value ?: "")
            }
        }
    }
}
