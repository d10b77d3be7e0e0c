/*
 * Builds the chip list for one additional-info category each time a user model is emitted. The
 * user's tags are narrowed to the category's tag type, and the category's choices are copied out
 * of the shared view model. Any choice whose id matches one of those tags is marked selected. The
 * list is then filtered and sorted and handed back to the view model with its category on the main
 * dispatcher.
 */
package profile.editprofile.viewmodel

import com.galleren.android.base.models.UserModel
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoicesModel
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class AdditionalInfoTagsCollector(
    private val type: AdditionalInfoFragment.AdditionalInfoType,
    private val viewModel: ShareEditProfileViewModel
) : FlowCollector<UserModel> {
    override suspend fun emit(value: UserModel) {
        // Each category matches exactly one fixed tagTypeId; a null tag list leaves userTags null,
        // so no chip gets marked.
        val userTags = value.tags?.filter {
            when (type) {
                AdditionalInfoFragment.AdditionalInfoType.PETS -> it.tagTypeId == 3
                AdditionalInfoFragment.AdditionalInfoType.RELIGION -> it.tagTypeId == 4
                AdditionalInfoFragment.AdditionalInfoType.SMOKE -> it.tagTypeId == 7
                AdditionalInfoFragment.AdditionalInfoType.CHILDREN -> it.tagTypeId == 8
                AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR -> it.tagTypeId == 6
            }
        }
        // If the category's item list is not loaded yet (null value), chips stays empty and an
        // empty list is sent.
        val chips = mutableListOf<AdditionalInfoChoicesModel>()
        when (type) {
            AdditionalInfoFragment.AdditionalInfoType.PETS ->
                viewModel.petsItems.value?.let { list ->
                    chips.addAll(list)
                }
            AdditionalInfoFragment.AdditionalInfoType.RELIGION ->
                viewModel.religionItems.value?.let { list ->
                    chips.addAll(list)
                }
            AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR ->
                viewModel.lookingForItems.value?.let { list ->
                    chips.addAll(list)
                }
            AdditionalInfoFragment.AdditionalInfoType.SMOKE ->
                viewModel.smokeItems.value?.let { list ->
                    chips.addAll(list)
                }
            AdditionalInfoFragment.AdditionalInfoType.CHILDREN ->
                viewModel.childrenItems.value?.let { list ->
                    chips.addAll(list)
                }
        }
        // Only the first chip with a matching id is marked, and tags with no matching chip are
        // ignored; selection is only set here, never cleared.
        userTags?.forEach { tag ->
            chips.find { chip ->
                chip.id == tag.tagItemId
            }?.isSelected = true
        }
        // The sort is stable, so for example [A, B selected, C deleted and unselected] becomes [B,
        // A].
        withContext(Dispatchers.Main) {
            // Deleted choices are shown only while still selected; selected ones come first
            viewModel.setAdditionalInfoItems(
                chips.filter { chip ->
                    !(chip.deletedAt != null && !chip.isSelected)
                }.sortedByDescending { chip -> chip.isSelected },
                type
            )
        }
    }
}
