/*
 * Forwards system memory-trim callbacks to an image loader's memory cache and records network
 * availability. It holds the loader only through a weak reference. Any callback that finds the
 * loader gone calls unregister, which detaches these component callbacks and shuts down the
 * network monitor. The monitor is a ConnectivityNetworkMonitor only when monitoring is requested,
 * a ConnectivityManager exists, network-state permission is granted and construction does not
 * throw; otherwise it is a MiscHelpers instance.
 */
package app.memory

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.imageloader.ImageLoaderImpl
import app.network.ConnectivityNetworkMonitor
import app.network.NetworkMonitor
import db.MiscHelpers
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class MemoryPressureListener(
    imageLoader: ImageLoaderImpl,
    val context: Context,
    monitorNetwork: Boolean,
) : ComponentCallbacks2, NetworkMonitor.Listener {

    /**
     * The weak reference lets the loader be collected while this listener is still registered with
     * the context.
     */
    val activityRef = WeakReference(imageLoader)
    val networkMonitor: NetworkMonitor
    val shutdownFlag = AtomicBoolean(false)

    /**
     * Marked volatile so that a write from a network callback on one thread is visible to reads on
     * any other thread.
     */
    @Volatile
    var networkAvailable: Boolean = false

    override fun onNetworkChanged(available: Boolean) {
        val target = activityRef.get()
        if (target != null) {
            networkAvailable = available
        } else {
            unregister()
        }
    }

    fun unregister() {
        // getAndSet ensures that only the first call does the work, even if several callbacks find
        // the loader gone at the same time.
        if (shutdownFlag.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        networkMonitor.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (activityRef.get() == null) {
            unregister()
        }
    }

    @Suppress("DEPRECATION")
    override fun onLowMemory() {
        // A low-memory callback is treated as the most severe trim level, TRIM_MEMORY_COMPLETE.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val target = activityRef.get()
        if (target != null) {
            // If the memory cache or its value is null, the trim is skipped without unregistering.
            target.memoryCache?.value?.trimMemory(level)
        } else {
            unregister()
        }
    }

    /**
     * Property initializers run before this block, so activityRef and shutdownFlag are already set
     * when the monitor is built.
     */
    init {
        val monitor = if (monitorNetwork) {
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            if (connectivityManager != null &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    ConnectivityNetworkMonitor(connectivityManager, this)
                } catch (e: Exception) {
                    MiscHelpers()
                }
            } else {
                MiscHelpers()
            }
        } else {
            MiscHelpers()
        }
        networkMonitor = monitor
        // The starting availability comes from the monitor's isEnabled, before any change callback
        // arrives.
        networkAvailable = monitor.isEnabled()
    }
}
