package util

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Sets the start and end compound icons (null clears one) and the gap between icon and text, in dp.
 */
fun TextView.setCompoundIcons(start: Drawable?, end: Drawable?, paddingDp: Float) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, end, null)
    compoundDrawablePadding = (paddingDp * resources.displayMetrics.density).toInt()
}
