/*
 * Marks the current user's badge2 as processing and saves the user; when no user is loaded yet, it
 * does nothing.
 */
package app.imageverification.viewmodel

import com.galleren.android.settings.fragments.Badge2Status

internal class SetUserProcessingCoroutine(
    private val viewModel: ImageVerificationViewModel
) {
    suspend operator fun invoke() {
        viewModel.currentUser.value?.let { user ->
            user.badge2 = Badge2Status.PROCESSING.status
            viewModel.userRepository.saveUser(user)
        }
    }
}
