/*
 * Maps each reason a user was removed to its server string.
 */
package app.social

enum class UserRemovalReason(val value: String) {
    USER_DELETED("user_account_missing"),
    USER_DISABLED("user_is_disabled")
}
