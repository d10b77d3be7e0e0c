/*
 * A predicate that keeps only tags whose tagTypeId equals the id given at construction.
 */
package home.adapter

import com.galleren.android.base.models.TagModel

class TagTypeFilter(private val tagTypeId: Int): (TagModel) -> Boolean {
    override fun invoke(tag: TagModel): Boolean {
        return tag.tagTypeId == tagTypeId
    }
}
