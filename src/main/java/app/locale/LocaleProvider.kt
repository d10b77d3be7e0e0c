/*
 * Stores, reports and clears the locale choice Lingver works from.
 */
package app.locale

import java.util.Locale

interface LocaleProvider {
    val locale: Locale

    fun isPersisted(): Boolean

    fun setLocale(locale: Locale)

    fun reset()
}
