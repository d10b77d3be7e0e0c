/*
 * The callback is registered at construction and stays registered until shutdown. Each available
 * or lost event recomputes the overall state across all networks and reports it, and isEnabled
 * answers the same question on demand without using the callback.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Watches the networks through ConnectivityManager and tells the listener whether any network with
 * internet is up.
 */
class ConnectivityNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.Listener,
) : NetworkMonitor {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = onConnectivityChange(network, true)
        override fun onLost(network: Network) = onConnectivityChange(network, false)
    }

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // The request matches only networks with the internet capability, so other networks raise
        // no events.
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun isEnabled(): Boolean = connectivityManager.allNetworks.any { it.isOnline() }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun onConnectivityChange(network: Network, isOnline: Boolean) {
        // The changed network counts as given; the others are read as they stand now.
        val isAnyOnline = connectivityManager.allNetworks.any {
            // For example, if Wi-Fi is lost while mobile data still has internet, Wi-Fi counts as
            // false and mobile as true, so the listener gets true.
            if (it == network) isOnline else it.isOnline()
        }
        listener.onNetworkChanged(isAnyOnline)
    }

    private fun Network.isOnline(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(this)
        // A network with no capabilities, such as one already gone, counts as offline.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
