/*
 * Maps account and SMS verification error cases to their wire string values.
 */
package app.user.coroutines

enum class AccountErrorCode(val value: String) {
    LIMIT_REACHED("sms_verification_limit_reached"),
    CODE_MISMATCH("sms_verification_code_not_matching"),
    USER_NOT_FOUND("user_not_found"),
    USER_ALREADY_EXISTS("account_exist"),
}
