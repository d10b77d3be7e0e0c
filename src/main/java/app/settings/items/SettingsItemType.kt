package app.settings.items

/**
 * What a settings row opens; SettingsItemClickListener dispatches on it within the row's section.
 */
enum class SettingsItemType {
    VERIFY_YOUR_PROFILE,
    CHANGE_PASSWORD,
    NOTIFICATIONS,
    APPEARANCE,
    LANGUAGES,
    ACCOUNT_SETTINGS,
    PREMIUM_SETTINGS,
    INVITE_FRIENDS,
    RATE_US,
    DUA_TOKEN,
    SOCIAL_MEDIA,
    HELP_CENTER,
    FAQ,
    DUA_WALKTHROUGH,
    IMAGE_GUIDELINES,
    PRIVACY_POLICY,
    TERMS_AND_CONDITIONS,
    ABOUT_DUA
}
