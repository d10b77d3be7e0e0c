/*
 * Profile feed types; NULL carries a null value, the others lowercase strings.
 */
package analytics

enum class ProfileFeedType(val value: String?) {
    REGULAR("regular"),
    LIKED_YOU("liked_you"),
    NULL(null)
}
