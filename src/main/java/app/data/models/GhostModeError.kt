/*
 * Error code string meaning ghost mode requires a premium user.
 */
package app.data.models

enum class GhostModeError(val value: String) {
    USER_MUST_BE_PREMIUM("user_must_be_premium_for_ghost_mode")
}
