package app.util2

import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * LinkSpan is a custom ClickableSpan to associate with a clickable string with an OnClickListener.
 */
internal class LinkSpan(val pair: Pair<String, View.OnClickListener>) : ClickableSpan() {
    override fun onClick(widget: View) {
        val text = (widget as TextView).text
        // Collapses the selection to the start so the clicked text does not stay highlighted, then
        // redraws before calling the listener.
        Selection.setSelection((text as Spannable), 0)
        widget.invalidate()
        pair.second.onClick(widget)
    }
}
