/*
 * Adds spacing around RecyclerView items so each gap between items gets one spacing and the outer
 * edges get one as well. The layout kind is either passed in or, when -1, detected on the first
 * getItemOffsets call and then kept: 0 for a horizontal list, 1 for a vertical list and 2 for a
 * grid. Items get leading and top spacing, and only the last item, column or row also gets the
 * closing right or bottom spacing. Any other kind value leaves the offsets untouched.
 */
package app.util2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration : RecyclerView.ItemDecoration {
    private var orientation: Int = -1

    constructor(spacing: Int, orientation: Int) : super() {
        this.spacing = spacing
        this.orientation = orientation
    }

    private val spacing: Int


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildViewHolder(view).getAdapterPosition()
        val itemCount = state.itemCount
        val manager: RecyclerView.LayoutManager? = parent.getLayoutManager()
        if (manager == null) {
            return
        }

        // Detection runs only once, so a later change of layout manager keeps the cached kind;
        // GridLayoutManager is tested first so a grid is not taken for a list.
        if (this.orientation == -1) {
            if (manager is GridLayoutManager) {
                this.orientation = 2
            } else if (!manager.canScrollHorizontally()) {
                this.orientation = 1
            } else {
                this.orientation = 0
            }
        }

        when (this.orientation) {
            0 -> {
                outRect.left = this.spacing
                outRect.right = if (position == itemCount - 1) this.spacing else 0
                outRect.top = this.spacing
                outRect.bottom = this.spacing
            }

            1 -> {
                outRect.left = 0
                outRect.right = 0
                outRect.top = this.spacing
                outRect.bottom = if (position == itemCount - 1) this.spacing else 0
            }

            2 -> {
                if (manager is GridLayoutManager) {
                    var lm = manager as GridLayoutManager
                    val spanCount = lm.getSpanCount()
                    // Example: 7 items with span 3 give rowCount 3; position 5 sits in the last
                    // column (5 % 3 == 2) and gets right spacing, and position 6 sits in row 2,
                    // the last row, and gets bottom spacing.
                    val rowCount = Math.ceil(itemCount.toDouble() / spanCount).toInt()
                    outRect.left = this.spacing
                    outRect.right = if (position % spanCount == spanCount - 1) this.spacing else 0
                    outRect.top = this.spacing
                    outRect.bottom =
                        if ((position / spanCount) == (rowCount - 1)) this.spacing else 0
                }
            }
        }
    }
}
