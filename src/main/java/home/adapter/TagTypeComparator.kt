/*
 * Orders TagModel values by ascending tagTypeId; the type parameter T is never used.
 */
package home.adapter

import com.galleren.android.base.models.TagModel

class TagTypeComparator<T> : Comparator<TagModel> {
    override fun compare(o1: TagModel, o2: TagModel): Int {
        return compareValues(o1.tagTypeId, o2.tagTypeId)
    }
}
