/*
 * Gives the grid item at position 4 a span of 4 and every other position a span of 1.
 */
package app.call.ui

import androidx.recyclerview.widget.GridLayoutManager

class OptionsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (position) {
            4 -> 4
            else -> 1
        }
    }
}
