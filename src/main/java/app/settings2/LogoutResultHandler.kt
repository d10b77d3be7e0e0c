/*
 * Reacts to the Boolean result of a logout attempt for a SettingsFragment. On true it deletes
 * everything in the fragment's sharedDataStore, logs one regular-logout analytics event and
 * dismisses contextHelper. On false it dismisses contextHelper and shows the smthg_went_wrong
 * string as a toast. In both cases the dismissal is skipped when contextHelper is null.
 */
package app.settings2

import android.os.Handler
import android.os.Looper
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import com.galleren.android.R
import com.galleren.android.settings.fragments.SettingsFragment
import unnamed.AnalyticsLogger
import unnamed.ToastUtils

class LogoutResultHandler(private val settingsFragment: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(logoutResult: Boolean) {
        if (logoutResult) {
            settingsFragment.sharedDataStore.deleteAllData()

            // Track logout
            AnalyticsLogger.logEvent(TrackingEvent.LOG_OUT_REGULAR_COUNT.value, 1, AnalyticsEvent.LOG_OUT_REGULAR)

            // Close dialog on success
            settingsFragment.contextHelper?.dismiss()
        } else {
            // Close dialog on failure
            settingsFragment.contextHelper?.dismiss()

            // Show toast
            val message = settingsFragment.resources.getString(R.string.smthg_went_wrong)
            ToastUtils.showToast(0, 1, message, Handler(Looper.getMainLooper()))
        }
    }
}
