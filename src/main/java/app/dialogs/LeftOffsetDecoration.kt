/*
 * Indents only the first adapter item by a fixed pixel amount and sets zero top, right and bottom
 * offsets for every item.
 */
package app.dialogs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LeftOffsetDecoration(private val leftOffset: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = leftOffset
        }
        outRect.top = 0
        outRect.right = 0
        outRect.bottom = 0
    }
}
