/*
 * Settings screen that shows a web page. The launching intent carries a string list under
 * web_view_data_key, with the URL first and the toolbar title second. The page loads with
 * JavaScript enabled through NoRedirectWebViewClient. The Back key steps through web history
 * before leaving, and toolbar navigation closes the screen with a slide transition. binding and
 * webView are released in onDestroy.
 */
package com.galleren.android.settings

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.galleren.android.R
import app.binding.OlderVersionsBase
import app.settings.NoRedirectWebViewClient

class SettingsWebViewActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0x0
    }

    private var binding: OlderVersionsBase? = null
    private var webView: OlderVersionsWebView? = null // Cleared in onDestroy.

    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_up, R.anim.slide_out_up)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets the data-bound layout observe with this activity's
        // lifecycle.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_web_view)
        binding!!.lifecycleOwner = this
        webView = binding!!.webView
        setSupportActionBar(binding!!.toolbar)
        binding!!.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        val bundle = intent.extras
        // A missing bundle or list falls back to an empty URL.
        val url = bundle?.getStringArrayList(getString(R.string.web_view_data_key))?.get(0) ?: ""
        if (webView != null) {
            webView!!.webViewClient = NoRedirectWebViewClient()
            webView!!.settings.javaScriptEnabled = true
            webView!!.loadUrl(url)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (binding != null) binding!!.unbind()
        binding = null
        webView = null
    }

    /**
     * While the web view has history, Back goes one page back and the key is consumed. Otherwise
     * the key goes to the default activity handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView!!.canGoBack()) {
                if (webView != null) webView!!.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The title is read again from the second list entry on every resume. A missing bundle or
        // list leaves the title null.
        binding!!.title.text = intent.extras?.let { bundle ->
            bundle.getStringArrayList(getString(R.string.web_view_data_key))?.get(1)
        }
    }

}
