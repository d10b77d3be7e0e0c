package com.ironsource.sdk.utils.a

import java.io.InputStream
import java.net.URL

internal object b : a_2 {

    /**
     * The returned stream is left open; the caller must close it.
     */
    override fun a(url: String): InputStream =
        URL(url).openStream()

}
