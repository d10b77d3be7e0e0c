/*
 * Makes web addresses in a TextView open through CustomTabsURLSpan: getTransformation runs Linkify
 * on the view's own text, then swaps each URLSpan for a CustomTabsURLSpan over the same range and
 * URL. The returned text is the view's Spannable text, or the unchanged source when the view is
 * not a TextView or its text is not Spannable.
 */
package app.chat.adapters

import android.graphics.Rect
import android.text.Spannable
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import com.galleren.android.chat.adapters.CustomTabsURLSpan

/**
 * Transform a span into a custom tabs span
 */
class LinkTransformationMethod : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View): CharSequence? {
        var text: CharSequence? = source
        if (view is TextView) {
            val tv = view
            // Links are added to tv.text rather than to source, so source is only returned as a
            // fallback.
            Linkify.addLinks(tv, Linkify.WEB_URLS)

            if (tv.text != null && tv.text is Spannable) {
                val sp = tv.text as Spannable
                text = sp
                val urlSpans = sp.getSpans(0, tv.length(), URLSpan::class.java)
                var i = urlSpans.size
                while (--i >= 0) {
                    val span = urlSpans[i]
                    val start = sp.getSpanStart(span)
                    val end = sp.getSpanEnd(span)
                    val url = span.url
                    sp.removeSpan(span)
                    // INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the link,
                    // while text inserted at its end does not.
                    sp.setSpan(CustomTabsURLSpan(url), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return text
    }

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Do nothing.
    }
}
