/*
 * Tests NetworkUtils.isNetworkAvailable using Robolectric's shadow ConnectivityManager.
 * Capabilities with chosen transports are attached to the active network. WiFi, cellular and
 * ethernet must read as online; Bluetooth alone, or no active network, must read as offline.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    /**
     * Builds a fresh capabilities object on each call, so transports from an earlier call don't
     * carry over, then attaches it to the current active network.
     */
    private fun transport(vararg types: Int) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        types.forEach { shadowOf(capabilities).addTransportType(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun wifiCellularAndEthernetCountAsOnline() {
        for (type in listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_ETHERNET)) {
            // Each pass replaces the capabilities, so each transport is checked on its own.
            transport(type)
            assertTrue(NetworkUtils.isNetworkAvailable(context))
        }
    }

    @Test
    fun otherTransportOrNoNetworkIsOffline() {
        // Bluetooth is a real transport but not one of the three counted as online.
        transport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        assertFalse(NetworkUtils.isNetworkAvailable(context))
        // The default network is marked inactive and the active network info cleared, leaving no
        // network for the check to find.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertFalse(NetworkUtils.isNetworkAvailable(context))
    }
}
