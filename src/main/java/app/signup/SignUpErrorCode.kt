package app.signup

/**
 * The error types POST spotted answers with; value is the wire string.
 */
enum class SignUpErrorCode(val value: String) {
    ACCOUNT_IS_BLACKLISTED("account_is_blacklisted"),
    ACCOUNT_DEVICE_IS_BLACKLISTED("account_device_is_blacklisted"),
    USER_ALREADY_EXISTS("account_exist"),
    NOT_VALID_SPOTTED_TOKEN("not_valid_spotted_token")
}
