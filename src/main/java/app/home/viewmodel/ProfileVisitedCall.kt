/*
 * Runs ProfileVisitedCollector for the target user on the repository's ioDispatcher and hands the
 * result the new coroutine scope.
 */
package app.home.viewmodel

import app.user.coroutines.ProfileVisitedCollector
import kotlinx.coroutines.withContext

suspend fun profileVisitedCall(viewModel: UserProfileViewModel, targetUserId: String) {
    withContext(viewModel.userRepository.ioDispatcher) {
        ProfileVisitedCollector(viewModel.userRepository, targetUserId)().invoke(this)
    }
}
