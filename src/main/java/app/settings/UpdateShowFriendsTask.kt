/*
 * Suspends while the given user is written to the local database through the settings view model's
 * repository.
 */
package app.settings

import com.galleren.android.base.models.UserModel
import com.galleren.android.settings.SettingsViewModel

suspend fun updateShowFriendsTask(
    settingsViewModel: SettingsViewModel,
    currentUser: UserModel
) {

    settingsViewModel.userRepository.updateUserInDb(currentUser)
}
