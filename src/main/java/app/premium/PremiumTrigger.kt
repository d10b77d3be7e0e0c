/*
 * Lists premium triggers, each paired with a fixed string id that currently equals the constant's
 * name in lowercase.
 */
package app.premium

/**
 * The id is stored explicitly rather than taken from name, so renaming a constant does not change
 * the id that other code compares against.
 */
enum class PremiumTrigger(val id: String) {
    OUT_OF_FLIGHTS("out_of_flights"),
    OUT_OF_INSTACHATS("out_of_instachats"),
    OUT_OF_UNDOS("out_of_undos"),
    SEE_WHO_LIKED_YOU("see_who_liked_you"),
    PROFILE_GO_PREMIUM_BUTTON("profile_go_premium_button"),
    SETTINGS_CALL_TO_ACTION_BUTTON("settings_call_to_action_button"),
    ADS_REMOVAL("ads_removal"),
    UPLOAD_PLUS_3_PHOTOS("upload_plus_3_photos"),
    OUT_OF_IMPRESSIONS("out_of_impressions"),
    VOICE_CALL("voice_call"),
    VIDEO_CALL("video_call"),
    BLURRED_INSTA_CHAT("blurred_insta_chat"),
    FINISHED_ONE_FREE_MIN_IN_CALL("finished_one_free_min_in_call"),
    DONT_LET_GO("dont_let_go"),
    ONBOARDING("onboarding"),
    TEST_DEFAULT_PLACEMENT("test_default_placement"),
    TEST_CLIENT_PLACEMENT("test_client_placement"),
    /**
     * The five DYNAMIC_ entries match the five features listed in AndroidClientFeature: boost,
     * instachat, flight, undo and impressions.
     */
    DYNAMIC_BOOST("dynamic_boost"),
    DYNAMIC_INSTACHAT("dynamic_instachat"),
    DYNAMIC_FLIGHT("dynamic_flight"),
    DYNAMIC_UNDO("dynamic_undo"),
    DYNAMIC_IMPRESSIONS("dynamic_impressions"),
    SCROLLED_TO_BLURRED_FEATURED_PROFILE("scrolled_to_blurred_featured_profile"),
    CLICK_TO_REVEAL_FEATURED_PROFILE("click_to_reveal_featured_profile"),
    GHOST_MODE("ghost_mode")
}
