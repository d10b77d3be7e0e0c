/*
 * Draws the theme's listDivider drawable across the top of the adapter's first item, and only
 * while that item is laid out. It draws in onDraw, beneath the item views, and reserves no offset,
 * so the divider covers the item's top margin and top edge.
 */
package app.util2

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class TopDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable?

    init {
        val styledAttributes = context.obtainStyledAttributes(ATTRS)
        divider = styledAttributes.getDrawable(0)
        // The TypedArray must be recycled after reading. The divider is null when the theme has no
        // listDivider, and drawing then throws at the !! below.
        styledAttributes.recycle()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, unused: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0..<childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == 0) {
                val params = child.getLayoutParams() as RecyclerView.LayoutParams
                val top = child.top - params.topMargin
                val bottom = top + divider!!.getIntrinsicHeight()
                divider!!.setBounds(
                    parent.paddingLeft, top, parent.width
                            - parent.paddingRight, bottom
                )
                divider!!.draw(canvas)
            }
        }
    }


    companion object {
        private val ATTRS = intArrayOf(
            android.R.attr.listDivider
        )
    }
}
