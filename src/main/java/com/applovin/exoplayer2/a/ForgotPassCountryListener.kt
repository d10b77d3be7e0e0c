/*
 * Stores the country picker's selected code, as an Int, in ForgotPassSetPhoneFragment's view model
 * whenever the country changes.
 */
package com.applovin.exoplayer2.a

import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import app.binding.FragmentForgotPassSetPhoneBinding
import app.login.forgotpass.ForgotPassSetPhoneFragment

/**
 * Country change listener of ForgotPassSetPhoneFragment's phone input.
 */
class ForgotPassCountryListener(
    val owner: Any,
    val target: Any
) :
    CountryCodePicker.a_2 {
    override fun b() {
        // Both casts throw ClassCastException unless owner and target are this fragment and its
        // binding.
        val fragment = owner as ForgotPassSetPhoneFragment
        val binding = target as FragmentForgotPassSetPhoneBinding
        fragment.viewModel.lastErrorCode = binding.countryPicker.selectedCountryCodeAsInt
    }

}
