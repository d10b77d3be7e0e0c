/*
 * Mutable measuring state shared across TagLayoutListener calls: row manager, fitting tags, used
 * pixels, measured count and density.
 */
package app.util2

import com.galleren.android.base.models.TagModel
import com.galleren.android.views.TagRowManager
import home.adapter.ProfileTagAdapter

class TagLayoutState(val adapter: ProfileTagAdapter, val limit: Int) {
    val rowManager = TagRowManager()
    val selectedTags = ArrayList<TagModel>()
    var usedWidth = 0
    var count = 0
    var density = 0f
}
