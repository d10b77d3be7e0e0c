/*
 * Builds the chip list for one searchable my-information category when a user model is emitted,
 * marking choices whose ids match the user's tags of that category. Only activities, hometown and
 * languages are handled. The chips are then passed, with the view model and type, to
 * TagFilterSortCoroutine, which runs on the main dispatcher.
 */
package profile.editprofile.viewmodel

import com.galleren.android.base.models.UserModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MyInformationTagsCollector(
    private val type: MyInformationSearchableType,
    private val viewModel: ShareEditProfileViewModel
) : FlowCollector<UserModel> {
    override suspend fun emit(value: UserModel) {
        // For any other type, the return inside the inline filter lambda leaves emit entirely. If
        // tags are null the filter never runs, but the else branch below also returns, so other
        // types never reach the view model.
        val userTags = value.tags?.filter {
            when (type) {
                MyInformationSearchableType.ACTIVITIES -> it.tagTypeId == 1
                MyInformationSearchableType.HOMETOWN -> it.tagTypeId == 5
                MyInformationSearchableType.LANGUAGES -> it.tagTypeId == 2
                else -> return
            }
        }
        val chips = ArrayList<MyInformationChoicesModel>()
        when (type) {
            MyInformationSearchableType.ACTIVITIES ->
                viewModel.activitiesItems.value?.let { activities ->
                    chips.addAll(activities)
                }
            MyInformationSearchableType.HOMETOWN ->
                viewModel.hometownItems.value?.let { cities ->
                    chips.addAll(cities)
                }
            MyInformationSearchableType.LANGUAGES ->
                viewModel.languagesItems.value?.let { languages ->
                    chips.addAll(languages)
                }
            else -> return
        }
        // Only the first chip per matching id is marked, and selection is never cleared here.
        userTags?.forEach { tag ->
            chips.find { chip ->
                chip.id == tag.tagItemId
            }?.apply {
                isSelected = true
            }
        }
        withContext(
            Dispatchers.Main,
            TagFilterSortCoroutine(
                viewModel,
                chips,
                type
            )
        )
    }
}
