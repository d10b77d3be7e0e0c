/*
 * Wraps a user save as a suspend lambda; invoking it ignores the scope and passes the UserModel to
 * the repository's saveUser.
 */
package profile.editprofile.viewmodel

import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.CoroutineScope

class UpdateUserCoroutine(private val viewModel: ShareEditProfileViewModel,
                          private val user: UserModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {

        viewModel.userRepository.saveUser(user)
    }
}
