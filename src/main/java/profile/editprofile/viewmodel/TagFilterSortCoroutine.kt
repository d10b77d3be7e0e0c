/*
 * Prepares a tag list for display, then passes it with the searchable type to
 * setMyInformationItems. Tags with a deletedAt value are dropped unless still selected. The
 * remaining tags are then sorted so that selected ones lead.
 */
package profile.editprofile.viewmodel

import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType
import kotlinx.coroutines.CoroutineScope

class TagFilterSortCoroutine(private val viewModel: ShareEditProfileViewModel,
                             private val tags: ArrayList<MyInformationChoicesModel>,
                             private val type: MyInformationSearchableType) : suspend (CoroutineScope) -> Unit {

    // Orders selected tags before unselected ones
    class DescendingTagComparator : Comparator<MyInformationChoicesModel> {
        override fun compare(first: MyInformationChoicesModel, second: MyInformationChoicesModel): Int {
            // Swapping the arguments reverses Boolean order (false before true), so selected tags
            // come first. Because sortedWith is stable, tags with equal selection keep their input
            // order.
            return compareValues(second.isSelected, first.isSelected)
        }
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        val filteredTags = getFilteredTags(tags)
        val sortedTags: List<MyInformationChoicesModel> = filteredTags.sortedWith(DescendingTagComparator())
        viewModel.setMyInformationItems(sortedTags, type)
    }

    // Drops deleted tags unless they are still selected
    private fun getFilteredTags(tags: List<MyInformationChoicesModel>): List<MyInformationChoicesModel> {
        return tags.filter { it.deletedAt == null || it.isSelected }
    }
}
