/*
 * Recomputes two profile-progress slots from a ProfileCompletionState and publishes the list to
 * the view model. Slot 2 is filled only when all five basic-info flags are true, and slot 3 only
 * when all five more-about-you flags are. items is changed in place and must hold at least four
 * entries; null entries stay null.
 */
package app.profile.editprofile

import com.galleren.android.profile_new.editprofile.EditProfileFragment
import com.galleren.android.profile_new.editprofile.profile_progress.ProfileProgressItem

class ProgressItemsUpdater(
    val items: ArrayList<ProfileProgressItem?>,
    val fragment: EditProfileFragment,
) : Function1<ProfileCompletionState, Unit> {
    override fun invoke(state: ProfileCompletionState) {
        val basicInfoList =
            listOf(
                state.isJobCompleted,
                state.isActivitiesCompleted,
                state.isHometownCompleted,
                state.isLanguagesCompleted,
                state.isDescriptionCompleted,
            )
        val moreAboutYouList =
            listOf(
                state.isLookingForCompleted,
                state.isSmokeCompleted,
                state.isPetsCompleted,
                state.isReligionCompleted,
                state.isChildrenCompleted,
            )

        // For example, four true flags and one false make contains(false) true, so slot 3 becomes
        // unfilled.
        if (!moreAboutYouList.contains(false)) {
            items[3] = items[3]?.copy(isFilled = true)
        } else {
            items[3] = items[3]?.copy(isFilled = false)
        }

        if (!basicInfoList.contains(false)) {
            items[2] = items[2]?.copy(isFilled = true)
        } else {
            items[2] = items[2]?.copy(isFilled = false)
        }

        // filterNotNull drops null slots, so the published list can be shorter than items, and its
        // positions then no longer match the slot numbers.
        fragment.viewModel.progressItems.value = items.filterNotNull()
    }
}
