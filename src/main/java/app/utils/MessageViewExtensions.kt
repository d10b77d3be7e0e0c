package app.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Sets the end margin of a message bubble's content, in pixels.
 */
fun View.setConstrainMargins(end: Float) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginEnd = end.toInt()
    layoutParams = params
}

/**
 * A failed message keeps its bubble background at half opacity; any other at full opacity.
 */
fun View.setBackgroundByItem(isFailed: Boolean) {
    background?.mutate()?.alpha = if (isFailed) 128 else 255
}

/**
 * Colours the links in a message's text.
 */
fun setContentTxt(textView: TextView, @ColorRes color: Int) {
    textView.setLinkTextColor(ContextCompat.getColor(textView.context, color))
}
