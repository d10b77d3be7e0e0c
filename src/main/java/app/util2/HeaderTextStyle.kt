package app.util2

import android.util.TypedValue
import android.widget.TextView

/**
 * Spaces a settings section heading from the row above it: top is the top padding in dp.
 */
fun TextView.styleHeaderText(top: Float) {
    val topPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, resources.displayMetrics).toInt()
    setPadding(paddingLeft, topPx, paddingRight, paddingBottom)
}
