/*
 * Draws a divider drawable over the RecyclerView under each attached child except index 0. Each
 * divider spans the list's width inside its left and right padding.
 */
package app.util2

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.R

class ProfileDividerItemDecoration(context: Context): RecyclerView.ItemDecoration() {

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    private val divider: Drawable?

    init {
        val styledAttributes = context.obtainStyledAttributes(ATTRS)
        divider = ContextCompat.getDrawable(context,R.drawable.divider_profile)
        styledAttributes.recycle()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // Loops to the adapter's item count but fetches views with getChildAt, which returns null
        // past the attached children; those indices are skipped.
        val childCount = parent.adapter!!.itemCount
        for (i in 0 until childCount) {
            // The child at index 0 gets no divider under it.
            if (i==0){
                continue
            }
            val child = parent.getChildAt(i)?:continue

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom margin. For example, bottom 200,
            // margin 8 and an intrinsic height of 2 give bounds from 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

}
