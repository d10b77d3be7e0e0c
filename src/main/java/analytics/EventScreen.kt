/*
 * Lists the screens and triggers an event can be attributed to, each carrying the lowercase form
 * of its constant name as value. The value type is nullable only so that NULL can stand for no
 * screen.
 */
package analytics

enum class EventScreen(val value: String?) {
    HOME("home"),
    CARDS("cards"),
    FROM_MAP("from_map"),
    SWIPE_4_LIKE("swipe_4_like"),
    ADS("ads"),
    CHANGE_LOCATION("change_location"),
    INSTACHAT("instachat"),
    BLURRED_INSTACHAT("blurred_instachat"),
    LIKED_YOU("liked_you"),
    PHOTOS("photos"),
    SETTINGS("settings"),
    SWIPE_LEFT("swipe_left"),
    SWIPE_RIGHT("swipe_right"),
    UNDO("undo"),
    SPECIAL_OFFER("special_offer"),
    UNBLUR_PROFILE("unblur_profile"),
    CONVERSATION("conversation"),
    IMPRESSIONS("impressions"),
    PROFILE("profile"),
    PROFILE_BADGE("profile_badge"),
    MANDATORY_VERIFICATION("mandatory_verification"),
    PROFILE_VISIT_FEATURE("profile_visit_feature"),
    ONBOARDING("onboarding"),
    FINISHED_ONE_FREE_MIN_IN_CALL("finished_one_free_min_in_call"),
    VOICE_CALL("voice_call"),
    VIDEO_CALL("video_call"),
    ADS_REMOVAL_IN_CONVERSATION("ads_removal_in_conversation"),
    BE_NOTIFICATION_OPEN_PAYWALL("be_notification_open_paywall"),
    CL_NOTIFICATION_OPEN_PAYWALL("cl_notification_open_paywall"),
    CL_IN_APP_OPEN_PAYWALL("cl_in_app_open_paywall"),
    DEEPLINK("deeplink"),
    CLICK_TO_REVEAL_FEATURED_PROFILE("click_to_reveal_featured_profile"),
    SCROLLED_TO_BLURRED_FEATURED_PROFILE("scrolled_to_blurred_featured_profile"),
    GHOST_MODE("ghost_mode"),
    /**
     * NULL has a null value, so code reading value must handle null; every other constant yields a
     * non-null string.
     */
    NULL(null)
}
