/*
 * WebView built on a context from createConfigurationContext with a fresh Configuration, not on
 * the given context directly.
 */
package com.galleren.android.settings

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

class OlderVersionsWebView(context: Context, attrs: AttributeSet?) :
    WebView(
        context.createConfigurationContext(Configuration()),
        attrs,
        0,
        0
    )
