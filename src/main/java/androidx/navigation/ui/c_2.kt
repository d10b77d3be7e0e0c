package androidx.navigation.ui

import androidx.lifecycle.lifecycleScope

import com.galleren.android.signup.fragment.InputPhoneFragment
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

import app.binding.CountryCodeFormBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class c_2(val type: Int, val l1: Any?, val l2: Any?) : CountryCodePicker.a_2 {
    override fun b() {
        val frag = l1 as InputPhoneFragment
        val bi = l2 as CountryCodeFormBinding
        // This is stored first, so the delayed update launched below reads the newly picked code.
        frag.viewModel.counter = bi.countryPicker.selectedCountryCodeAsInt
        frag.lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                frag.updateButtonState(frag.viewModel.usernameLiveData.value ?: "", frag.viewModel.emailLiveData.value ?: "")
            }
        }
    }
}
