package app.home.viewmodel

/**
 * The UserProfileProvider that the home component hands to the profile sheet.
 */
class AdPromptStateProvider(private val factory: AdPromptStateFactory) : UserProfileProvider {
    override fun createViewModel(userId: String, ownProfile: Boolean): UserProfileViewModel =
        factory.get(userId, ownProfile)
}
