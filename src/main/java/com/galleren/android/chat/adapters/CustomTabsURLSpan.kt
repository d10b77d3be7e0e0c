package com.galleren.android.chat.adapters

import android.text.style.URLSpan

/**
 * Link span for URLs found in chat messages; a tap opens the URL in the browser.
 */
class CustomTabsURLSpan(url: String?) : URLSpan(url)
