/*
 * Default StreamOpener: opens the URL's stream through java.net.URL.
 */
package com.ironsource.sdk.utils.a

import java.io.InputStream
import java.net.URL

internal object UrlStreamOpener : StreamOpener {

    override fun open(url: String): InputStream =
        URL(url).openStream()

}
