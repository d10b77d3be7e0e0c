/*
 * Pairs profile error conditions with their string codes in `value`, covering missing profiles or
 * accounts, reporting limits, data requests and the profile counter limit.
 */
package app.profile.support

enum class ProfileErrorCode(val value: String) {
    PROFILE_NOT_EXIST("profile_not_exist"),
    USER_ACCOUNT_MISSING("user_account_missing"),
    USER_REPORT_LIMIT("user_report_limit_reached"),
    USER_SUSPENDED_FROM_REPORTING("suspended_from_reporting"),
    USER_REQUEST_ALREADY_EXISTS("user_request_already_exists"),
    USER_DATA_REQUEST_NOT_FOUND("user_data_request_not_found"),
    USER_DATA_NOT_PROCESSED("user_data_not_processed"),
    PROFILE_COUNTER_LIMIT_REACHED_EXCEPTION("profile_counter_limit_reached")
}
