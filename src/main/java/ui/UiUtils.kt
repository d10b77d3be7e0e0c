package ui

import app.country.CountryDetector
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

object UiUtils {

    /**
     * Puts the picker on the country the device is in (SIM, then network, then locale), so the
     * number typed next is read with that calling code until the user picks another.
     */
    @JvmStatic
    fun setupCountryPicker(countryPicker: CountryCodePicker) {
        CountryDetector(countryPicker.context).detectCountry()?.let {
            countryPicker.setCountryForNameCode(it)
        }
    }
}
