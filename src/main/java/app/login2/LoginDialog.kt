/*
 * Full-screen dialog that shows an Instagram authorization page in a WebView and passes the code
 * from the redirect to callback. onCreate clears cookies, cache and history, enables JavaScript
 * and loads authUrl. webClient then inspects each finished page for the redirect with a code or
 * for an error, and dismisses the dialog either way.
 */
package app.login2

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import app.clicks2.ClickDispatcher2
import app.log.Logs
import com.google.android.material.appbar.MaterialToolbar
import com.galleren.android.R
import java.net.URLDecoder

class LoginDialog(context: Context, val callback: OnPaymentTypeSelectedListener
) : Dialog(context, R.style.FullScreenWebDialog) {
    // Instagram authorization url with client id and redirect uri
    val authUrl =
            "https://api.instagram.com/oauth/authorize/?app_id=YOUR_INSTAGRAM_APP_ID&redirect_uri=https://www.redirect-host.example/&scope=user_profile,user_media&response_type=code"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_web)
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener(ClickDispatcher2(this, 17))
        val window = window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val web = findViewById<WebView>(R.id.webView)
        // Wiping cookies and cache first means the page cannot reuse a session left from an
        // earlier login.
        CookieManager.getInstance().removeAllCookies(null)
        web.clearCache(true)
        web.clearHistory()
        web.settings.javaScriptEnabled = true
        web.loadUrl(authUrl)
        web.webViewClient = webClient
    }

    val webClient: WebViewClient = object : WebViewClient() {
            // The redirect test runs on the decoded URL, but the token is read from its u query
            // parameter: the text after the redirect-and-code prefix, cut at "#_". A u value of
            // that prefix followed by abc123#_ yields abc123. Without a u parameter, token stays
            // null and the dialog stays open.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val decode = URLDecoder.decode(url, "UTF-8")
                if (decode.contains("https://www.redirect-host.example/?code=", false)) {
                    val uri = Uri.parse(url)
                    var token: String? = null
                    val param = uri.getQueryParameter("u")
                    if (param != null) {
                        token = param.substringAfter("https://www.redirect-host.example/?code=").substringBefore("#_")
                    }
                    if (token != null) {
                        val logger = Logs.broadcaster
                        logger.setTag("access_token")
                        logger.info("access token received")
                        callback.onPaymentTypeSelected(token)
                        dismiss()
                    }
                } else if (url.contains("?error", false)) {
                    val logger = Logs.broadcaster
                    logger.setTag("access_token")
                    logger.info("getting error fetching access token")
                    dismiss()
                }
            }

            // Navigation to the redirect host itself is cancelled and closes the dialog, so
            // onPageFinished only sees a code when the redirect is nested inside another page's
            // address.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.startsWith("https://www.redirect-host.example/", false)) {
                    dismiss()
                    true
                } else {
                    false
                }
            }
        }
}
