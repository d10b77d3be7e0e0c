package app.locale

import android.content.Context
import java.util.Locale

/**
 * Keeps the locale Lingver applies in its own preferences file. Until a locale is set, the
 * default locale is returned and the store counts as following the system.
 */
class PreferenceLocaleStore(context: Context, private val defaultLocale: Locale) : LocaleProvider {

    private val prefs = context.getSharedPreferences("lingver_preference", Context.MODE_PRIVATE)

    override val locale: Locale
        get() {
            val language = prefs.getString("language_key", null) ?: return defaultLocale
            return Locale(language, prefs.getString("country_key", "") ?: "", prefs.getString("variant_key", "") ?: "")
        }

    override fun isPersisted(): Boolean = prefs.getBoolean("follow_system_locale_key", true)

    override fun setLocale(locale: Locale) {
        prefs.edit()
            .putString("language_key", locale.language)
            .putString("country_key", locale.country)
            .putString("variant_key", locale.variant)
            .apply()
    }

    override fun reset() {
        prefs.edit().putBoolean("follow_system_locale_key", false).apply()
    }
}
