/*
 * Sorts TagModel values by ascending tagTypeId, the same order as TagTypeComparator; T goes
 * unused.
 */
package home.adapter

import com.galleren.android.base.models.TagModel

class TagTypeOrderComparator<T> : Comparator<TagModel> {
    override fun compare(o: TagModel, o1: TagModel): Int {
        return compareValues(o.tagTypeId, o1.tagTypeId)
    }
}
