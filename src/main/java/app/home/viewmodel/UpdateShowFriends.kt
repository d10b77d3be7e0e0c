/*
 * Stores the given user model in the local database through updateUserInDb, the same call
 * UpdateLastDeviceInDb makes.
 */
package app.home.viewmodel

import com.galleren.android.base.models.UserModel

class UpdateShowFriends(private val viewModel: HomeViewModel, private val userModel: UserModel) {
    suspend fun run() {
        viewModel.userRepository.updateUserInDb(userModel)
    }
}
