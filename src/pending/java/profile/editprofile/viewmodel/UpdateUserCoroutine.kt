package profile.editprofile.viewmodel

import com.galleren.android.base.models.UserModel

class UpdateUserCoroutine(private val viewModel: ShareEditProfileViewModel,
                          private val user: UserModel) {

    /**
     * Saves the given user through the view model's repository; nothing is returned.
     */
    suspend operator fun invoke() {
        viewModel.userRepository.saveUser(user)
    }
}
