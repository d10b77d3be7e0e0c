/*
 * Runs on configuration changes to store the system locale on Lingver and reapply a locale to the
 * application.
 */
package app.locale

import android.app.Application
import android.content.res.Configuration
import app.util2.getLocaleCompat

class ApplicationLocaleUpdater(
    private val lingver: Lingver,
    private val application: Application
) : (Configuration) -> Unit {
    override fun invoke(configuration: Configuration) {
        val locale = getLocaleCompat(configuration)

        with(lingver) {
            this.locale = locale

            // When a locale is persisted, the new system locale is saved and applied. Otherwise
            // the provider's locale is applied again, which undoes the system change on
            // application resources.
            if (provider.isPersisted()) {
                val newLocale = this.locale
                provider.setLocale(newLocale)
                updater.update(application, newLocale)
            } else {
                updater.update(application, provider.locale)
            }
        }
    }
}
