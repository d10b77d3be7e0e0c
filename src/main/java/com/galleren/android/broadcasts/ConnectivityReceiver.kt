package com.galleren.android.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.NetworkUtils

class ConnectivityReceiver : BroadcastReceiver() {

    @JvmField
    var connectivityListener: ConnectivityListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // Nothing happens while no listener is set. A null context throws here.
        connectivityListener?.onConnectivityChanged(NetworkUtils.isNetworkAvailable(context!!))
    }

    interface ConnectivityListener {
        fun onConnectivityChanged(isAvailable: Boolean)
    }
}
