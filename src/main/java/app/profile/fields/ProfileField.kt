/*
 * Lists profile fields, each paired with its camel-case string key.
 */
package app.profile.fields

enum class ProfileField(val value: String) {
    FIRST_NAME("firstName"),
    BIRTHDATE("birthDate"),
    GENDER("gender"),
    COMMUNITY("community"),
}
