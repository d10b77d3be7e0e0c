/*
 * Lists authentication error codes, each holding its snake_case string form in value.
 */
package app.user.coroutines

enum class AuthErrorCode(val value: String) {
    ACCOUNT_IS_BLACKLISTED("account_is_blacklisted"),
    ACCOUNT_DEVICE_IS_BLACKLISTED("account_device_is_blacklisted"),
    DEVICE_IS_BLACKLISTED("device_is_blacklisted"),
    INVALID_GOOGLE_TOKEN_ERROR("invalid_google_token_error")
}
