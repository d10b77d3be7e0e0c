/*
 * Tells the grid which items span two columns: every item when the current user is shadow banned,
 * otherwise the first item, loading placeholders and verify-profile items. All other items take
 * one column.
 */
package app.chat.ui2

import androidx.recyclerview.widget.GridLayoutManager
import app.chat.adapters.LikesAdapter
import com.galleren.android.chat.fragments.LikedYouFragment

/** Span sizing for full-width vs 2-column items */
class LikedYouSpanSizeLookup(
    private val fragment: LikedYouFragment,
    private val adapter: LikesAdapter
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // A missing user or profile counts as not banned.
        val isSingleItem = fragment.homeViewModel.currentUser.value?.profile?.isShadowBanned == true
        // position must be within adapter.items, or the lookup throws IndexOutOfBoundsException.
        return if (isSingleItem || adapter.items[position].isLoading || adapter.items[position].isVerifyProfileItem || position == 0) {
            2
        } else {
            1
        }
    }
}
