/*
 * Returns false so the WebView itself loads every clicked URL.
 */
package app.settings

import android.webkit.WebView
import android.webkit.WebViewClient

class NoRedirectWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false
}
