/*
 * Forwards each connectivity broadcast to the listener, if one is set, as one connected-or-not
 * flag from NetworkUtils.
 */
package com.galleren.android.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.NetworkUtils

class ConnectivityReceiver : BroadcastReceiver() {

    @JvmField
    var connectivityListener: ConnectivityReceiverListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        connectivityListener?.onNetworkConnectionChanged(NetworkUtils.isNetworkAvailable(context!!))
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }
}
