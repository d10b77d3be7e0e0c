/*
 * Given an adapter position, returns how many list entries are not blurred (non-profile entries
 * count as unblurred) paired with that entry's blur flag, or null when it is not a profile item.
 */
package app.dialog

import app.featured.FeaturedItem
import app.featured.FeaturedProfileAdapter

class BlurStateQuery constructor(private val adapter: FeaturedProfileAdapter) : Function1<Int, Pair<Int, Boolean?>> {

    override fun invoke(position: Int): Pair<Int, Boolean?> {
        val item = adapter.currentList[position] as? FeaturedItem.FeaturedProfileItem
        val unBlurredCount = adapter.currentList.filter {
            (it as? FeaturedItem.FeaturedProfileItem)?.profile?.isBlurred != true
        }.size

        return Pair(unBlurredCount, item?.profile?.isBlurred)
    }
}
