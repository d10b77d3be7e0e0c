package app.home.viewmodel

import javax.inject.Provider
import user.UserRepository

/**
 * Builds a UserProfileViewModel for one user from the app-wide user repository.
 */
class AdPromptStateFactory(private val userRepository: Provider<UserRepository>) {
    fun get(userId: String, fetchOnInit: Boolean): UserProfileViewModel =
        UserProfileViewModel(userRepository.get(), userId, fetchOnInit)
}
