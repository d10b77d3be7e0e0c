/*
 * Pairs each constant with a fixed snake_case string in `value`, which for most entries is the
 * constant name in lowercase. The strings are literals, so renaming a constant leaves its string
 * unchanged, and editing a string leaves the constant unchanged. The built-in `name` and `valueOf`
 * work on the uppercase constant name, not on `value`, so turning a string back into a constant
 * means searching `values()` for a matching `value`. Ordinals follow declaration order, so
 * inserting an entry shifts the ordinal of every entry after it, while the strings stay put.
 */
package analytics2

/**
 * `value` is read-only and set once per constant by the constructor argument beside each entry.
 */
enum class TrackingEvent(val value: String) {
    UPLOAD_PICTURE_FIRST_TIME("upload_picture_first_time"),
    CONVERSATION_COUNT("conversation_count"),
    MSG_COUNT("msg_count"),
    /**
     * HATE_SPEECH_COUNT, SPAM_COUNT, SEXUAL_HARRASMENT_COUNT and OTHER_COUNT end in _count, while
     * neighbours such as FAKE_PROFILE carry bare words; the suffix lives only in the literal.
     */
    HATE_SPEECH_COUNT("hate_speech_count"),
    SPAM_COUNT("spam_count"),
    REPORTER_GENDER("reporter_gender"),
    REPORTER_AGE("reporter_age"),
    REPORT_IN_MSG_POPUP("report_in_msg_popup"),
    REPORTS_POPUP_ENTRY_POINT_CHAT_LIST("reports_popup_entry_point_chat_list"),
    REPORT_INSIDE_CONVERSATION_POPUP("report_inside_conversation_popup"),
    SEXUAL_HARRASMENT_COUNT("sexual_harrasment_count"),
    OTHER_COUNT("other_count"),
    FAKE_PROFILE("fake_profile"),
    REPORT_ON_CARD_POPUP_COUNT("report_on_card_popup_count"),
    INAPPROPRIATE_CONTENT("inappropriate_content"),
    /**
     * This OTHER is a different constant from DeleteAccountReason.OTHER, though both hold "other";
     * comparing the enum constants tells them apart, but comparing only `value` does not.
     */
    OTHER("other"),
    NO_REASON("no_reason"),
    UMATCH_POPUP_COUNT("umatch_popup_count"),
    OFFENSIVE_MESSAGES("offensive_messages"),
    FEELS_LIKE_SPAM("feels_like_spam"),
    INAPPROPRIATE_PHOTOS("inappropriate_photos"),
    BAD_OFFLINE_BEHAVIOUR("bad_offline_behaviour"),
    OUT_OF_IMPRESSIONS_POPUP_COUNT("out_of_impressions_popup_count"),
    BAD_BEHAVIOR_IN_CALL("bad_behavior_in_call"),
    MATCH_COUNT("match_count"),
    UPDATE_POPUP_COUNT("update_popup_count"),
    GETIT_BUTTON_COUNT("getit_button_count"),
    RESULT_IN_APP_UPDATE_FAILED("result_in_app_update_failed"),
    DISMISS_BUTTON_COUNT("dismiss_button_count"),
    LIKED_YOU_COUNT("liked_you_count"),
    NEW_SUPERLIKE_COUNT("new_superlike_count"),
    NEW_INSTACHAT_COUNT("new_instachat_count"),
    NEW_MATCH_COUNT("new_match_count"),
    NEW_MESSAGE_COUNT("new_message_count"),
    COUNTER_RESET_COUNT("counter_reset_count"),
    DELETE_ACC_POPUP_COUNT("delete_acc_popup_count"),
    DELETE_REASONS("delete_reasons"),
    SIGN_UP_OR_LOGIN_SCREENVIEW_COUNT("sign_up_or_login_screenview_count"),
    LOGIN_BUTTONCLICK_COUNT("login_buttonclick_count"),
    CREATE_ACCOUNT_EMAIL_SCREENVIEW_COUNT("create_account_email_screenview_count"),
    CREATE_ACCOUNT_PHONE_SCREENVIEW_COUNT("create_account_phone_screenview_count"),
    CONTINUE_WITH_FACEBOOK_BUTTONCLICK_COUNT("continue_with_facebook_buttonclick_count"),
    SIGN_IN("sign_in"),
    SIGN_UP("sign_up"),
    SET_PASSWORD_SCREENVIEW_COUNT("set_password_screenview_count"),
    VERIFY_YOUR_PASSWORD_SCREENVIEW_COUNT("verify_your_password_screenview_count"),
    ENTER_6DIGIT_CODE_SCREENVIEW_COUNT("enter_6digit_code_screenview_count"),
    ENTER_YOUR_NAME_SCREENVIEW_COUNT("enter_your_name_screenview_count"),
    CHOOSE_YOUR_GENDER_SCREENVIEW_COUNT("choose_your_gender_screenview_count"),
    IMAGE_TIME_FUNTIME_SCREENVIEW_COUNT("image_time_funtime_screenview_count"),
    UPLOAD_IMAGE_PROGRESSBAR_POPUPVIEW_COUNT("upload_image_progressbar_popupview_count"),
    CONTINUE_WITH_CURRENT_PICTURE_COUNT("continue_with_current_picture_count"),
    SWIPE_LEFT_COUNT("swipe_left_count"),
    SWIPE_RIGHT_COUNT("swipe_right_count"),
    REFER_FRIENDS_HOME_COUNT("refer_friends_home_count"),
    REFER_FRIENDS_IMPRESSIONS_COUNT("refer_friends_impressions_count"),
    /**
     * The string leaves out the buttonclick part of the constant name, so it cannot be rebuilt by
     * lowercasing the name.
     */
    REFER_FRIENDS_BUTTONCLICK_INSTACHAT_COUNT("refer_friends_instachat_count"),
    SENT_INVITATION_LINK_COUNT("sent_invitation_link_count"),
    CLAIM_IMPRESSIONS_COUNT("claim_impressions_count"),
    LIKED_YOU_BUTTONCLICK_COUNT("liked_you_buttonclick_count"),
    PROFILE_VISIT_CARD_COUNT("profile_visit_card_count"),
    PROFILE_VISIT_CONVERSATION_COUNT("profile_visit_conversation_count"),
    PROFILE_VISIT_LIKEDYOU_COUNT("profile_visit_likedyou_count"),
    APP_CLOSE_COUNT("app_close_count"),
    PHONE_VERIFICATION_BUTTONCLICK_COUNT("phone_verification_buttonclick_count"),
    EMAIL_VERIFICATION_BUTTONCLICK_COUNT("email_verification_buttonclick_count"),
    /**
     * The string has no _count ending, unlike the constant name.
     */
    VERIFICATION_EMAILADRESS_SCREENVIEW_COUNT("verification_emailadress_screenview"),
    EMAIL_6DIGIT_SCREENVIEW_COUNT("email_6digit_screenview_count"),
    VERIFIED_PHONE_SCREENVIEW_COUNT("verified_phone_screenview_count"),
    CHAT_LIST_SCREENVIEW_COUNT("chat_list_screenview_count"),
    VERIFIED_EMAIL_SCREENVIEW_COUNT("verified_email_screenview_count"),
    /**
     * The string says phone where the constant name says phonenumber.
     */
    VERIFICATION_PHONENUMBER_SCREENVIEW_COUNT("verification_phone_screenview_count"),
    /**
     * The string orders its words differently from the constant name and leaves out verification,
     * so match on the literal, not the name.
     */
    PHONE_VERIFICATION_6DIGIT_SCREENVIEW_COUNT("phone_6digit_screenciew_count"),
    /**
     * This string and the next have no _count ending, and this one writes logout as one word where
     * the constant splits LOG_OUT.
     */
    LOG_OUT_BEFORE_CREATING_PROFILE_COUNT("logout_before_creating_profile"),
    LOG_OUT_REGULAR_COUNT("log_out_regular"),
    INITIATE_INSTACHAT_COUNT("initiate_instachat_count"),
    CARD_REPORT_WRONG_GENDER("card_report_wrong_gender"),
    APP_OPEN_COUNT("app_open_count"),
    INSTACHAT_VERIFY_PROFILE_TIER1_COUNT("instachat_verify_profile_tier1_count"),
    INSTACHAT_SUCCESSFULLY_SENT_COUNT("instachat_successfully_sent_count"),
    UNDO_COUNT("undo_count"),
    /**
     * These five strings spell out, in words, adjoining ranges from zero to one hundred in steps
     * of twenty; the literals contain no digits, so the bounds cannot be parsed from `value`.
     */
    ZERO_TWENTY("zero_twenty"),
    TWENTYONE_FORTY("twentyone_forty"),
    FORTYONE_SIXTY("fortyone_sixty"),
    SIXTYONE_EIGHTY("sixtyone_eighty"),
    EIGHTYONE_ONEHUNDRED("eightyone_onehundred"),
    FIRST_OUTOFIMPRESSIONS_POPUP_IN12H_COUNT("first_outofimpressions_popup_in12h_count"),
    DELETE_INSTACHAT_FROM_LIST_COUNT("delete_instachat_from_list_count"),
    DELETE_INSTACHAT_FROM_INSIDE_CHAT_COUNT("delete_instachat_from_inside_chat_count"),
    /**
     * The eight REPORT_INSTACHAT entries form a grid: four reasons (hate speech, spam, sexual,
     * other) by two places (list, chat), each its own constant.
     */
    REPORT_INSTACHAT_HATE_SPEECH_LIST("report_instachat_hate_speech_list"),
    REPORT_INSTACHAT_SPAM_LIST("report_instachat_spam_list"),
    REPORT_INSTACHAT_SEXUAL_LIST("report_instachat_sexual_list"),
    REPORT_INSTACHAT_OTHER_LIST("report_instachat_other_list"),
    REPORT_INSTACHAT_HATE_SPEECH_CHAT("report_instachat_hate_speech_chat"),
    REPORT_INSTACHAT_SPAM_CHAT("report_instachat_spam_chat"),
    REPORT_INSTACHAT_SEXUAL_CHAT("report_instachat_sexual_chat"),
    REPORT_INSTACHAT_OTHER_CHAT("report_instachat_other_chat"),
    INSTACHAT_EXPIRED_COUNT("instachat_expired_count"),
    INSTACHAT_MATCH_TYPE1_COUNT("instachat_match_type1_count"),
    INSTACHAT_MATCH_TYPE2_COUNT("instachat_match_type2_count"),
    GET_IMPRESSIONS_BUTTONCLICK_HOME_COUNT("get_impressions_buttonclick_home_count"),
    /**
     * The initiate entries are declared in the order 300, 100, 500, but the purchase entries in
     * the order 100, 300, 500, so ordinals do not sort by amount in either group.
     */
    GET_IMPRESSIONS_300_INITIATE_COUNT("get_impressions_300_initiate_count"),
    GET_IMPRESSIONS_100_INITIATE_COUNT("get_impressions_100_initiate_count"),
    GET_IMPRESSIONS_500_INITIATE_COUNT("get_impressions_500_initiate_count"),
    PURCHASED_100_IMPRESSIONS_COUNT("purchased_100_impressions_count"),
    PURCHASED_300_IMPRESSIONS_COUNT("purchased_300_impressions_count"),
    PURCHASED_500_IMPRESSIONS_COUNT("purchased_500_impressions_count"),
    /**
     * From here to the end, no string ends in _count.
     */
    LIKED_YOU_TAB_SCREEN("liked_you_tab_screen"),
    MATCHES_TAB_SCREEN("matches_tab_screen"),
    INSTACHAT_TAB_SCREEN("instachat_tab_screen"),
    IMAGE_VERIFICATION_INITIATE_SETTINGS("image_verification_initiate_settings"),
    IMAGE_VERIFICATION_INITIATE_INFORMATION("image_verification_initiate_information"),
    IMAGE_VERIFICATION_INITIATE_PROFILE("image_verification_initiate_profile"),
    STAY_IN_DUA("stay_in_dua"),
    CONTINUE_ACC_DELETION("continue_acc_deletion"),
    TURN_PUSH_NOTIFICATION_ON("turn_push_notification_on"),
    TURN_PUSH_NOTIFICATION_OFF("turn_push_notification_off"),
    FREEMIUM_LENGTH_CALL("freemium_length_call"),
    PREMIUM_LENGTH_CALL("premium_length_call"),
    FEMALE_TO_MALE("female_to_male"),
    MALE_TO_FEMALE("male_to_female"),
    VIEWS("views"),
    /**
     * These single-word strings also appear inside longer strings above, such as
     * email_verification_buttonclick_count, but each is a distinct value.
     */
    EMAIL("email"),
    PHONE("phone"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    COMMUNITY("community"),
    PREMIUM_TYPE("premium_type"),
    VERIFICATION_STATUS("verification_status"),
    BILLING_AVAILABLE("billing_available"),
    INVITE_TYPE("invite_type"),
    COMMUNITY_CHOOSEN_TYPE("community_choosen_type"),
    MIN_AGE_FILTERED("min_age_filtered"),
    MAX_AGE_FILTERED("max_age_filtered"),
    RANGE_RADIUS_FILTERED("range_radius_filtered"),
    LOCATION_FILTERED("location_filtered"),
    IS_RADIUS_EXTENDED("is_radius_extended"),
    IS_CARD_WITH_RESULTS("is_card_with_results"),
    COMMUNITY_UPDATED_TO("community_updated_to"),
    SETUP_SOURCE("setup_source"),
    SIGN_IN_SOURCE("sign_in_source"),
    SIGN_UP_OR_SIGN_IN_MEDIUM("sign_up_or_sign_in_medium"),
    EDIT_PROFILE_SOURCE("edit_profile_source"),
    REWARD_TYPE("reward_type"),
    REWARD_SOURCE("reward_source"),
    PREVIOUS_PROFILE_PERCENTAGE("previous_profile_percentage"),
    ACTUAL_PROFILE_PERCENTAGE("actual_profile_percentage"),
    ARE_DETAILS_LOCKED("are_details_locked"),
    ARE_PHOTOS_LOCKED("are_photos_locked"),
    UPLOAD_IMAGE_SOURCE("upload_image_source"),
    UPLOAD_IMAGE_STATUS("upload_image_status"),
    NETWORK_NAME("network_name"),
    AD_TYPE("ad_type"),
    SOURCE("source"),
    PRODUCT_ID("product_id"),
    ZODIAC_STATUS("zodiac_status"),
    ZODIAC_SIGN("zodiac_sign"),
    EVENT_SOURCE("event_source"),
    PRODUCT_TYPE("product_type"),
    /**
     * The enum stores only a name string here, and no amount or currency code.
     */
    IN_APP_PRODUCT("in_app_product"),
    PRICE_VALUE("price_value"),
    PRICE_CURRENCY("price_currency"),
    /**
     * This is the last constant, so it has the highest ordinal; appending after it leaves every
     * existing ordinal unchanged.
     */
    UNBLUR_SOURCE("unblur_source")
}
