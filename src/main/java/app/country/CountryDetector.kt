/*
 * Finds a country code for the device by asking three sources in turn and keeping the first
 * non-blank value. Each private lookup catches its own exceptions and turns both a blank value and
 * a failure into null, so detectCountry falls through to the next source. It returns null only
 * when the SIM, network and locale all come up empty. Every lookup sets the shared
 * Logs.broadcaster tag before writing its debug line.
 */
package app.country

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.log.Logs

class CountryDetector(val context: Context) {
    val logTag = "DetectedCountry"

    // Tries the SIM card first, then the mobile network, then the device locale.
    fun detectCountry(): String?
    {
        // A null here means the SIM value was blank or reading it threw, so the network is tried
        // next.
        var countryCode = detectSIMCountry()

        if (countryCode == null) {
            countryCode = detectNetworkCountry()
        }

        if (countryCode == null) {
            countryCode = detectLocaleCountry()
        }

        return countryCode
    }

    private fun detectSIMCountry(): String?
    {
        var result:String? = null

        try {
            // A failed cast or service lookup lands in the catch below and leaves result null.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            Logs.broadcaster.setTag(logTag)
            Logs.broadcaster.debug("detectSIMCountry: " + tm.simCountryIso)

            // A blank code becomes null so detectCountry moves on to the network source.
            result = if (tm.simCountryIso.isBlank()) null else tm.simCountryIso
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun detectNetworkCountry(): String?
    {
        var result:String? = null

        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            Logs.broadcaster.setTag(logTag)
            Logs.broadcaster.debug("detectNetworkCountry: " + tm.networkCountryIso)

            // As with the SIM, a blank network code is reported as null.
            result = if (tm.networkCountryIso.isBlank()) null else tm.networkCountryIso
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun detectLocaleCountry(): String?
    {
        var result:String? = null

        try {
            result =
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The also block logs the raw value, even when it is blank, before let turns a
                    // blank country into null.
                    context.resources.configuration.locales[0].country.also { result ->
                        Logs.broadcaster.setTag(logTag)
                        Logs.broadcaster.debug("detectLocaleCountry: " + result)
                    }.let { if (it.isBlank()) null else it }
                } else {
                    context.resources.configuration.locale.country.also { result ->
                        Logs.broadcaster.setTag(logTag)
                        Logs.broadcaster.debug("detectLocaleCountry: " + result)
                    }.let { if (it.isBlank()) null else it }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
}
