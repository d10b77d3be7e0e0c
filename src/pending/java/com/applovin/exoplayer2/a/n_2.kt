package com.applovin.exoplayer2.a

import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import databinding.PhoneEntryBinding
import fragments.PhoneNumberFragment

class n_2(
    val owner: Any,
    val target: Any
) :
    CountryCodePicker.a_2 {
    override fun b() {
        val fragment = owner as PhoneNumberFragment
        val binding = target as PhoneEntryBinding
        fragment.viewModel.selectedCountryCode = binding.countryPicker.selectedCountryCodeAsInt
    }

}
