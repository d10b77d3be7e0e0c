package app.network

/**
 * Tells whether the device is online and reports changes to a listener until shut down.
 */
interface NetworkMonitor {
    fun isEnabled(): Boolean

    fun shutdown()

    interface Listener {
        fun onNetworkChanged(available: Boolean)
    }
}
