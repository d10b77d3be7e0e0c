/*
 * Holds the app's chosen locale. A LocaleProvider stores it and a LocaleUpdater pushes it into
 * resources. A single shared instance sits in the companion, and getInstance fails until it has
 * been assigned.
 */
package app.locale

import android.annotation.SuppressLint
import android.content.Context
import java.util.Locale

class Lingver(
    val provider: LocaleProvider,
    val updater: LocaleUpdater
) {

    /**
     * Captured from the JVM default when the class loads, before any locale is applied.
     */
    var locale: Locale = DEFAULT_LOCALE

    // Legacy ISO 639 codes are mapped to their current forms; Arabic is reported as "ar_MA".
    val language: String
        get() = provider.locale.language.let {
            when (it) {
                "in" -> "id"
                "iw" -> "he"
                "ji" -> "yi"
                else -> it
            }
        }.let {
            when (it) {
                "ar" -> "ar_MA"
                else -> it
            }
        }

    object LingverInstanceHolder {
        /**
         * Throws IllegalStateException while instance is still null.
         */
        fun getInstance(): Lingver = instance ?: error("Lingver should be initialized first")
    }

    companion object {
        var instance: Lingver? = null

        @SuppressLint("ConstantLocale")
        val DEFAULT_LOCALE: Locale = Locale.getDefault()

        /**
         * Reverses the ar_MA mapping, so "ar_MA" with country "MA" becomes Locale("ar", "MA"). The
         * provider is reset before the new locale is stored, and resources are updated last.
         */
        fun setLocale(lingver: Lingver, context: Context, language: String, country: String) {
            val locale = Locale(
                when (language) {
                    "ar_MA" -> "ar"
                    else -> language
                }, country, ""
            )
            lingver.apply {
                provider.reset()
                provider.setLocale(locale)
                updater.update(context, locale)
            }
        }
    }
}
