/*
 * Gives view type 1 one grid span; every other type, and the case where the fragment has no
 * adapter, takes two spans.
 */
package app.dialog

import androidx.recyclerview.widget.GridLayoutManager
import com.galleren.android.home.fragments.HomeFragment

class CardSpanSizeLookup constructor(private val fragment: HomeFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (fragment.featuredAdapter?.getItemViewType(position)) {
            1 -> 1
            else -> 2
        }
    }
}
