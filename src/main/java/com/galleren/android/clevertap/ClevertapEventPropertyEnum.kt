/*
 * Lists the keys that can accompany an event, each constant carrying its lowercase key in
 * propertyName. The keys follow the same naming style as ClevertapEventEnum's strings but form a
 * separate set. COMMUNITY and GENDER here are property keys, independent of any event constant
 * with a similar name.
 */
package com.galleren.android.clevertap

import androidx.annotation.Keep

@Keep
enum class ClevertapEventPropertyEnum(val propertyName: String) {
    /**
     * This key is "premium_type", while ClevertapUserPropertyEnum.PREMIUM_TYPE holds
     * "PremiumType", so the two enums are not interchangeable.
     */
    PREMIUM_TYPE("premium_type"),
    PREVIOUS_PROFILE_PERCENTAGE("previous_profile_percentage"),
    ACTUAL_PROFILE_PERCENTAGE("actual_profile_percentage"),
    EVENT_SOURCE("event_source"),
    PRODUCT_TYPE("product_type"),
    ARE_DETAILS_LOCKED("are_details_locked"),
    DELETE_INSTACHAT_SOURCE("delete_instachat_source"),
    MATCH_TYPE("match_type"),
    UNMATCH_SOURCE("unmatch_source"),
    SIGN_UP_OR_SIGN_IN_MEDIUM("sign_up_or_sign_in_medium"),
    IS_SHADOW_BANNED("is_shadow_banned"),
    GENDER_SWITCH("gender_switch"),
    REPORT_SOURCE("report_source"),
    REPORT_REASONS("report_reasons"),
    UNHIDE_SOURCE("unhide_source"),
    DELETE_REASONS("delete_reasons"),
    LOG_OUT_TYPE("log_out_type"),
    VERIFICATION_SOURCE("verification_source"),
    VERIFICATION_TYPE("verification_type"),
    PLAN_TYPE("plan_type"),
    PLAN_VALUE("plan_value"),
    PRODUCT_ID("product_id"),
    PRICE_VALUE("price_value"),
    PRICE_CURRENCY("price_currency"),
    IN_APP_PRODUCT("in_app_product"),
    /**
     * Minimum and maximum age are separate keys, so an age range needs two entries.
     */
    MIN_AGE_FILTERED("min_age_filtered"),
    MAX_AGE_FILTERED("max_age_filtered"),
    LOCATION_FILTERED("location_filtered"),
    IS_RADIUS_EXTENDED("is_radius_extended"),
    IS_CARD_WITH_RESULTS("is_card_with_results"),
    COMMUNITY("community"),
    COMMUNITY_CHOOSEN_TYPE("community_choosen_type"),
    BILLING_AVAILABLE("billing_available"),
    INVITE_TYPE("invite_type"),
    VERIFICATION_STATUS("verification_status"),
    COMMUNITY_UPDATED_TO("community_updated_to"),
    BOOST_PERFOMANCE_STATUS("boost_perfomance_status"),
    BOOST_PERFOMANCE_VALUE("boost_perfomance_value"),
    CITY_CHOSEN("city_chosen"),
    CHANGE_LOCATION_TYPE("change_location_type"),
    SETUP_SOURCE("setup_source"),
    SIGN_IN_SOURCE("sign_in_source"),
    GENDER("gender"),
    DISTANCE("distance"),
    EDIT_PROFILE_SOURCE("edit_profile_source"),
    REWARD_TYPE("reward_type"),
    REWARD_SOURCE("reward_source"),
    ARE_PHOTOS_LOCKED("are_photos_locked"),
    UPLOAD_IMAGE_SOURCE("upload_image_source"),
    UPLOAD_IMAGE_STATUS("upload_image_status"),
    NETWORK_NAME("network_name"),
    AD_TYPE("ad_type"),
    /**
     * SOURCE is a generic key that sits alongside feature-specific ones such as EVENT_SOURCE and
     * REPORT_SOURCE.
     */
    SOURCE("source"),
    GHOST_STATUS("ghost_status"),
    GHOST_SOURCE("ghost_source"),
    ZODIAC_STATUS("zodiac_status"),
    ZODIAC_SIGN("zodiac_sign"),
    PERMISSION_SOURCE_SCREEN("permission_source_screen"),
    /**
     * The trailing comma lets new keys be appended without editing this line.
     */
    UNBLUR_SOURCE("unblur_source"),


}
