/*
 * Runs as a currentUser observer after a successful update: it writes the edited text into the
 * received user's profile, launches UpdateUserCoroutine on the IO dispatcher, then either moves on
 * in the edit flow or pops back to the profile screen. A null or empty description selects the job
 * and education path; any other value selects the description path.
 */
package com.galleren.android.profile_new.editprofile.my_information

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.util2.navigateIfAvailable
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import profile.editprofile.viewmodel.UpdateUserCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileSaveAction(
    private val fragment: MyInformationFragment,
    private val description: String?
) : Function1<UserModel, Unit> {
    override fun invoke(it: UserModel) {
        // JobTitleStateHandler passes null and DescriptionStateHandler passes "description", so
        // only whether the string is empty matters, never its content.
        if (description.isNullOrEmpty()) {
            it.profile.jobs = fragment.binding!!.firstInput.text.toString().trim()
            it.profile.educations = fragment.binding!!.secondInput.text.toString().trim()
            fragment.viewModel.apply {
                // launch returns at once, so the navigation below runs without waiting for the
                // update to finish.
                viewModelScope.launch(Dispatchers.IO, block = UpdateUserCoroutine(this, it))
            }

            // A lastSyncResult of null or false continues to the next edit step; only true pops
            // back to myProfile and resets the flag to false, so the next save starts fresh.
            if (fragment.viewModel.lastSyncResult != true) {
                fragment.findNavController().navigateIfAvailable(
                    R.id.action_to_my_info_search_profile, bundleOf(
                        "my_information_type" to "activities"
                    )
                )
            } else {
                fragment.viewModel.lastSyncResult = false
                (fragment.requireActivity() as EditProfileActivity).apply {
                    navController.popBackStack(R.id.myProfile, false)
                }
            }
            fragment.viewModel.updateMyInformationState(MyInformationSearchableFragment.MyInformationSearchableType.JOB_EDUCATION)

        } else {
            it.profile.description = fragment.binding!!.firstInput.text.toString().trim()

            fragment.viewModel.apply {
                viewModelScope.launch(Dispatchers.IO, block = UpdateUserCoroutine(this, it))
            }

            // Same rule as the job branch, but after a description edit the next step is the
            // activities screen.
            if (fragment.viewModel.lastSyncResult != true) {
                fragment.findNavController().navigateIfAvailable(R.id.action_to_my_info_activities)
            } else {
                fragment.viewModel.lastSyncResult = false
                (fragment.requireActivity() as EditProfileActivity).apply {
                    navController.popBackStack(R.id.myProfile, false)
                }
            }
            fragment.viewModel.updateMyInformationState(MyInformationSearchableFragment.MyInformationSearchableType.DESCRIPTION)
        }
    }
}
