/*
 * Gives each grid position the span count stored at the same list index; positions past the list's
 * end throw.
 */
package app.dialogs

import androidx.recyclerview.widget.GridLayoutManager

class SpanSizeLookupByList(
    private val spanSizes: List<Int>
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return spanSizes[position]
    }
}
