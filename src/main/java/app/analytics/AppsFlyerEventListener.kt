/*
 * Receives AppsFlyer's result callbacks for logged events and writes a debug line under a fixed
 * tag for each outcome, with the numeric error code and message on failure.
 */
package app.analytics

import app.log.Logs
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerEventListener : AppsFlyerRequestListener {
    override fun onError(error: Int, message: String) {
        Logs.broadcaster.apply {
            setTag(TAG)
            debug(" Event failed to be sent: Error code: $error Error description: $message")
        }
    }

    override fun onSuccess() {
        Logs.broadcaster.apply {
            setTag(TAG)
            debug("Event sent successfully")
        }
    }

    companion object {
        private val TAG = "ApssflyerExtensions"
    }
}
