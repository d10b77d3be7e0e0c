/*
 * Supplies a factory lambda that builds a new ConnectivityReceiver on every call.
 */
package com.galleren.android.chat.fragments

import com.galleren.android.broadcasts.ConnectivityReceiver

val receiverFactory = { ConnectivityReceiver() }
