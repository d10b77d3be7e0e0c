/*
 * Forwards each configuration change to the callback; low-memory events do nothing.
 */
package app.locale

import android.content.ComponentCallbacks
import android.content.res.Configuration

class ConfigurationCallbacks(private val callback: (Configuration) -> Unit) : ComponentCallbacks {

    override fun onLowMemory() = Unit

    override fun onConfigurationChanged(newConfig: Configuration) {
        callback(newConfig)
    }
}
