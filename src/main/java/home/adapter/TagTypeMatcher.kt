/*
 * True for a tag whose tagTypeId equals the given id, just as TagTypeFilter does.
 */
package home.adapter

import com.galleren.android.base.models.TagModel

class TagTypeMatcher(private val tagTypeId: Int): (TagModel) -> Boolean {
    override fun invoke(tag: TagModel): Boolean {
        return tag.tagTypeId == tagTypeId
    }
}
