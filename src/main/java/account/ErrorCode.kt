package account

/**
 * The error types the account-attribute endpoints (adding and verifying an email or a phone)
 * answer with; value is the wire string.
 */
enum class ErrorCode(val value: String) {
    USER_NOT_FOUND("user_not_found"),
    SMS_LIMIT_REACHED("sms_verification_limit_reached"),
    SMS_CODE_MISMATCH("sms_verification_code_not_matching"),
    EMAIL_LIMIT_REACHED("email_verification_limit_reached"),
    EMAIL_CODE_MISMATCH("email_verification_code_not_matching"),
    PHONE_ALREADY_IN_USE("phone_already_in_use"),
    EMAIL_ALREADY_IN_USE("email_already_in_use"),
    PASSWORD_REQUIRED("password_required"),
    USER_IS_CREDENTIAL_USER("user_is_credential_user")
}
