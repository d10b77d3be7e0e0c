package com.galleren.android.exceptions

import java.io.IOException

/**
 * An IOException subtype, so it follows I/O error paths, and its message getter always returns one
 * constant string.
 */
class NoConnectivityException: IOException() {

    override val message: String
        get() = "No Internet Connection"
}
