/*
 * Applies the provider's current locale to an activity when it is invoked.
 */
package app.locale

import android.app.Activity

class ActivityLocaleUpdater(private val lingver: Lingver) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val locale = lingver.provider.locale
        lingver.updater.update(activity, locale)
    }
}
