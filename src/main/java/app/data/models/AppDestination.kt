/*
 * Names the app's navigation destinations, each with a lowercase hyphenated string that code
 * matches on instead of the constant name.
 */
package app.data.models

enum class AppDestination(val value: String) {
    VERIFY_IMAGE("verify-image"),
    EDIT_PROFILE("edit-profile"),
    MATCHES("matches"),
    LIKED_YOU("liked-you"),
    INSTACHATS("instachats"),
    CHANGE_LOCATION("change-location"),
    PREMIUM_POPUP("premium-popup"),
    LOCATION_PICKER("location-picker"),
    PROFILE("profile"),
    INVITE_A_FRIEND("invite-a-friend"),
    INVITE_FRIEND("invite-friend"),
    BOOST("boost"),
    LANGUAGES("languages"),
    NOTIFICATIONS("notifications"),
    APPEARANCE("appearance"),
    COMMUNITY("community"),
    NAME_CHANGE("name-change"),
    GENDER_CHANGE("gender-change"),
    /**
     * This value differs from the constant name, so lookups by string must use value, not name.
     */
    BIRTHDAY_CHANGE("birthdate-change"),
    PHONE_EMAIL_VERIFICATION("phone-email-verification"),
    INSTAGRAM("instagram"),
}
