/*
 * Creates a UserProfileViewModel for a given user id and ownProfile flag.
 */
package app.home.viewmodel

interface UserProfileProvider {
    fun createViewModel(userId: String, ownProfile: Boolean): UserProfileViewModel
}
