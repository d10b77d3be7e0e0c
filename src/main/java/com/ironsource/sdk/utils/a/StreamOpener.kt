/*
 * Opens an input stream for a URL string; closing it falls to the caller.
 */
package com.ironsource.sdk.utils.a

import java.io.InputStream

internal interface StreamOpener {
    fun open(url: String): InputStream
}
