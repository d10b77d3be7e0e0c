/*
 * Keeps the view model's tag-choice lists in step with the tag types held by the tag DAO. perform
 * collects the DAO's tag-type flow, and LoadTagsCollector rebuilds all eight lists on each
 * emission before refreshing dependent state. Errors from the flow are absorbed by an empty catch.
 * perform then returns normally and the lists keep their last values.
 */
package profile.editprofile.viewmodel

import app.profile.support.toAdditionalInfoItem
import app.profile.support.toMyInformationItem
import com.galleren.android.base.models.TagTypeModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class LoadTagsAction(private val viewModel: ShareEditProfileViewModel) {
    suspend fun perform() {
        viewModel.userRepository.tagDao
            .getAllTagTypesFlow()
            .catch {
            }
            .collect(LoadTagsCollector(viewModel))
    }

    class LoadTagsCollector(
        private val viewModel: ShareEditProfileViewModel
    ): FlowCollector<List<TagTypeModel>> {
        override suspend fun emit(value: List<TagTypeModel>) {
            // Tag types are looked up by the fixed ids 1 to 8. If any is missing, this emission is skipped
            // and the lists are set from a later, complete emission.
            val activities = (value.find { it.id == 1 } as? TagTypeModel ?: return)
                .items.map { it.toMyInformationItem() }

            val languages = (value.find { it.id == 2 } as? TagTypeModel ?: return)
                .items.map { it.toMyInformationItem() }

            val pets = (value.find { it.id == 3 } as? TagTypeModel ?: return)
                .items.map { it.toAdditionalInfoItem() }

            val religion = (value.find { it.id == 4 } as? TagTypeModel ?: return)
                .items.map { it.toAdditionalInfoItem() }

            val hometown = (value.find { it.id == 5 } as? TagTypeModel ?: return)
                .items.map { it.toMyInformationItem() }

            val lookingFor = (value.find { it.id == 6 } as? TagTypeModel ?: return)
                .items.map { it.toAdditionalInfoItem() }

            val smoke = (value.find { it.id == 7 } as? TagTypeModel ?: return)
                .items.map { it.toAdditionalInfoItem() }

            val children = (value.find { it.id == 8 } as? TagTypeModel ?: return)
                .items.map { it.toAdditionalInfoItem() }

            // Mapping runs in the emitting context. Only the assignments and the state refresh
            // switch to the main thread, where setting value is allowed.
            withContext(Dispatchers.Main) {
                viewModel.apply {
                    religionItems.value = religion
                    petsItems.value = pets
                    languagesItems.value = languages
                    activitiesItems.value = activities
                    hometownItems.value = hometown
                    lookingForItems.value = lookingFor
                    smokeItems.value = smoke
                    childrenItems.value = children

                    // The refresh comes after all eight assignments, so any of these calls that
                    // read the lists see the new values.
                    updateMyInformationState(MyInformationSearchableFragment.MyInformationSearchableType.JOB_EDUCATION)
                    updateMyInformationState(MyInformationSearchableFragment.MyInformationSearchableType.DESCRIPTION)

                    myInformationTags(null)
                    additionalInfoTags(null)

                }
            }
        }
    }
}
