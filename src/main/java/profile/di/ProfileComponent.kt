package profile.di

import di.DuaViewModelFactory

/**
 * The edit-profile screens' component: EditProfileActivity keeps it, and its fragments take from it
 * the factory of their shared ShareEditProfileViewModel and the zodiac view model.
 */
interface ProfileComponent {
    fun viewModelFactory(): DuaViewModelFactory
}
