/*
 * Runs once per tag item after its view is laid out, measuring the item and recording it in a
 * TagLayoutState shared by the listeners. A tag joins the row while the accumulated pixel width
 * still fits the RecyclerView, or when the title shows a plus sign. When the measured count
 * reaches the state's limit, the adapter is marked done, its list made visible and its tags
 * replaced. A span-based grid layout manager is then installed.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.base.models.TagModel
import com.galleren.android.views.MultipleSpanGridLayoutManager
import com.galleren.android.R

class TagLayoutListener(
    private val rootView: View,
    private val recyclerView: RecyclerView?,
    private val state: TagLayoutState,
    private val tag: TagModel
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

        // Removed first so later layout passes do not measure this item again and raise count
        // twice.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val container = rootView.findViewById<ViewGroup>(R.id.item_tag_container) // the tag container ProfileTagAdapter lays out
        val plus = rootView.findViewById<TextView>(R.id.title)

        // 🧮 Calculate total margin
        val startMargin = (container.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        val endMargin = (container.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        val totalMargin = startMargin + endMargin

        // 🧮 Horizontal margins of the recyclerView, if available
        val recyclerPadding = (recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart + it.marginEnd
        } ?: 0

        // 📐 Calculate width in dp
        val widthInDp = (container.width + totalMargin).toFloat() / state.density

        // 🎯 Increment count
        state.count++

        val rowManager = state.rowManager
        val selectedTags = state.selectedTags

        // 🔁 If recyclerView is null, fallback
        val recycler = recyclerView
        if (recycler != null) {
            // For example, with 300 already used and an item of 100 plus 16 margin in a 420-wide
            // list, 416 fits and usedWidth becomes 416.
            val usedWidth = state.usedWidth + container.width + totalMargin
            val recyclerWidth = recycler.width - recyclerPadding

            if (usedWidth <= recyclerWidth) {
                // ✅ Fits in current row
                state.usedWidth += container.width + totalMargin
                rowManager.add(widthInDp, tag)
                selectedTags.add(tag)
            } else {
                // ➕ If title contains "+", force add
                if (plus.text.contains("+")) {
                    rowManager.add(widthInDp, tag)
                    selectedTags.add(tag)
                }
            }
        } else {
            // ⚠️ No recyclerView — just add blindly
            rowManager.add(widthInDp, tag)
        }

        // ⚙️ After reaching expected limit
        val adapter = state.adapter
        // measuringDone ensures finalizing happens once.
        if (!adapter.measuringDone && state.count == state.limit) {
            adapter.measuringDone = true
            val recyclerRef = adapter.recyclerView
            if (recyclerRef != null) {
                recyclerRef.visibility = View.VISIBLE
                val tracker = adapter.sizeTracker

                adapter.tags = tracker.rowManager.sortedTags

                if (adapter.darkTheme) {
                    // In dark theme the sorted tags are replaced by the selected ones, and only
                    // this branch refreshes the adapter.
                    adapter.tags = tracker.selectedTags

                    adapter.notifyDataSetChanged()

                }

                // The row manager's span list drives how many columns each tag occupies.
                recyclerRef.layoutManager = MultipleSpanGridLayoutManager(
                    recyclerRef.context,
                    tracker.rowManager.sortedSpans
                )
            }

           }
    }

}
