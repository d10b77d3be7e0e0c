/*
 * Writes a locale into a context's resource configuration and into the JVM default.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import app.util2.getLocaleCompat
import java.util.Locale

class LocaleUpdater {

    // Applies the locale to the given context and, if it differs, to its application context.
    fun update(context: Context, locale: Locale) {
        // When called with an activity, this updates the activity's resources first and then the
        // application's, so both resolve strings in the same language.
        updateResources(context, locale)
        val appContext = context.applicationContext
        if (appContext !== context) {
            updateResources(appContext, locale)
        }
    }

    fun updateResources(context: Context, locale: Locale) {
        // The JVM default is set even when the early return below skips the resource update.
        Locale.setDefault(locale)

        val res = context.resources
        val configuration = res.configuration

        // If the configuration already reports this locale, updateConfiguration is skipped.
        if (getLocaleCompat(configuration) == locale) return

        // The current configuration is copied, so it is never changed until updateConfiguration
        // applies the copy.
        val newConfiguration = Configuration(res.configuration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The chosen locale comes first, followed by the system's default locales.
            val items = linkedSetOf(locale)
            val defaultLocales = LocaleList.getDefault()
            val defaults = List<Locale>(defaultLocales.size()) { defaultLocales[it] }
            items.addAll(defaults)
            newConfiguration.setLocales(LocaleList(*items.toTypedArray()))
        } else {
            newConfiguration.setLocale(locale)
        }

        res.updateConfiguration(newConfiguration, res.displayMetrics)
    }
}
