/*
 * Steps of an Instagram fetch, each carrying a string value.
 */
package app.instagram

enum class InstagramFetchStep(val value: String) {
    CONNECTING_INSTAGRAM("connecting_instagram"),
    INSTAGRAM_NOT_FOUND("instagram_of_user_not_found"),
    GETTING_MEDIA("getting_media")
}
