/*
 * Lists the analytics events as enum constants. Each one carries the exact event name string that
 * AppsFlyerTracker passes to AppsFlyer when it logs that event.
 */
package app.analytics

enum class AnalyticsEvent(val eventName: String) {
    IS_PROFILE_CREATED("is_profile_created"),
    IS_ACCOUNT_CREATION_INITIATED("is_account_creation_initiated"),
    IS_ACCOUNT_CREATED("is_account_created"),
    DID_USER_DELETE_PROFILE("did_user_delete_profile"),
    IS_PREMIUM_BOUGHT("is_premium_bought"),
    HAS_USER_INITIATED_PREMIUM("has_user_initiated_premium"),
    GENDER_("gender_"),
    HAS_USER_INITIATED_IN_APP("has_user_initiated_in_app"),
    IS_IN_APP_BOUGHT("is_in_app_bought")
}
