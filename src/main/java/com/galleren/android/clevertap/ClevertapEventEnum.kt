/*
 * Maps each tracked app action to a fixed lowercase string kept in eventName, grouped by feature
 * area under section comments. The constant's name is upper case and eventName is lower case, and
 * some pairs differ further. Code that needs the event string must therefore read eventName, not
 * name or toString(). @Keep keeps the class and its members when code shrinking runs.
 */
package com.galleren.android.clevertap

import androidx.annotation.Keep

/**
 * valueOf("APP_OPEN") finds an entry by constant name but not by eventName; matching an incoming
 * string needs a search over entries comparing eventName.
 */
@Keep
enum class ClevertapEventEnum(val eventName: String) {
    /**
     * ordinal follows declaration order, so inserting an entry above others shifts their ordinals,
     * while their eventName values stay the same.
     */
    APP_OPEN("app_open"),
    APP_CLOSED("app_closed"),
    CHAT_LIST_SCREENVIEW("chat_list_screenview"),
    LIKED_YOU_SCREENVIEW("liked_you_screenview"),
    COMPLETED_PROFILE_PERCENTAGE("completed_profile_percentage"),
    /**
     * PROFILE_VISIT and PROFILE_VISIT_OTHER_PHOTOS further down are separate entries with separate
     * strings.
     */
    PROFILE_VISIT("profile_visit"),
    SWIPE_RIGHT("swipe_right"),
    SWIPE_LEFT("swipe_left"),
    INSTACHAT_INITIATED("instachat_initiated"),
    INSTACHAT_SENT("instachat_sent"),
    INSTACHAT_DELETE("instachat_delete"),
    INSTACHAT_EXPIRED("instachat_expired"),
    INSTACHAT_RECEIVED("instachat_received"),
    MATCH("match"),
    UNMATCH("unmatch"),
    CONVERSATION_STARTED("conversation_started"),
    /**
     * Sign-in has two stages here, initiated and successful, each with its own string.
     */
    SIGN_IN_INITIATED("sign_in_initiated"),
    SIGN_IN_SUCCESSFULLY("sign_in_successfully"),
    FORGOT_PASSWORD_INITIATED("forgot_password_initiated"),
    FORGOT_PASSWORD_SCREENVIEW("forgot_password_screenview"),
    NEW_PASSWORD_SCREENVIEW("new_password_screenview"),

    /**
     * Here name and string differ beyond case: SIX_DIGIT_CODE_SIGN_IN maps to
     * "6digit_code_sign_in", because an identifier cannot start with a digit.
     */
    SIX_DIGIT_CODE_SIGN_IN("6digit_code_sign_in"),
    CARD_RESULTS("card_results"),

    CHANGE_NAME("change_name"),
    CHANGE_AGE("change_age"),
    CHANGE_GENDER("change_gender"),
    REPORT_PROFILE("report_profile"),
    /**
     * "hide_profile" here and "hiden_profile" further down belong to separate constants with
     * separate strings.
     */
    HIDE_PROFILE("hide_profile"),
    UNHIDE_PROFILE("unhide_profile"),
    DELETE_ACCOUNT("delete_account"),
    LOG_OUT("log_out"),
    EMAIL_OR_PHONE_VERIFICATION_BUTTON_CLICK("email_or_phone_verification_button_click"),
    EMAIL_OR_PHONE_VERIFICATION_SCREENVIEW("email_or_phone_verification_screenview"),
    EMAIL_OR_PHONE_VERIFICATION_CODE("email_or_phone_verification_code"),
    VERIFIED_EMAIL_OR_PHONE("verified_email_or_phone"),
    VERIFY_YOUR_PROFILE_POPUP("verify_your_profile_popup"),
    VERIFY_YOUR_PROFILE_IMAGE_INITIATED("verify_your_profile_image_initiated"),
    UPLOAD_IMAGE_VERIFICATION("upload_image_verification"),
    SEE_GUIDELINES_VERIFICATION("see_guidelines_verification"),
    SENT_IMAGE_VERIFICATION("sent_image_verification"),
    IMAGE_SENT_SUCCESSFULLY("image_sent_successfully"),
    TRY_POSE_AGAIN_IMAGE_VERIFICATION("try_pose_again_image_verification"),
    INSTAGRAM_CONNECTED("instagram_connected"),
    INSTAGRAM_DISCONNECTED("instagram_disconnected"),

    // GO PREMIUM
    CONSUMABLE_PAYWALL("consumable_paywall"),
    /**
     * The premium section starts with CONSUMABLE_PAYWALL on the line above; each section comment
     * covers the entries below it until the next one.
     */
    GO_PREMIUM_SCREENVIEW("go_premium_screenview"),
    GO_PREMIUM_INITIATED("go_premium_initiated"),
    PREMIUM_PURCHASED("premium_purchased"),
    RESTORE_PREMIUM("restore_premium"),
    CANCEL_SUBSCRIPTION_INITIATED("cancel_subscription_initiated"),

    // ONBOARDING
    SIGN_UP_OR_SIGN_IN_SCREENVIEW("sign_up_or_sign_in_screenview"),
    SIGN_UP_INITIATED("sign_up_initiated"),
    SIGN_UP_SCREENVIEW("sign_up_screenview"),
    /**
     * Renaming the constant leaves eventName untouched; only editing the string changes the value
     * callers get from eventName.
     */
    SIXDIGIT_CODE_SING_UP("6digit_code_sing_up"),
    CREATE_ACCOUNT("create_account"),
    THIS_ACCOUNT_EXIST_POP_UP("this_account_exist_pop_up"),
    ENTER_YOUR_NAME_SCREENVIEW("enter_your_name_screenview"),
    BIRTHDAY_SCREENVIEW("birthday_screenview"),
    BIRTHDAY_TAP_NEXT("birthday_tap_next"),
    GENDER_SCREENVIEW("gender_screenview"),
    UPLOAD_PHOTOS_SCREENVIEW("upload_photos_screenview"),
    START_UPLOAD_IMAGE("start_upload_image"),
    PHOTOS_CAN_NOT_BE_VERIFIED("photos_can_not_be_verified"),
    SEE_GUIDELINES_BUTTONCLICK("see_guidelines_buttonclick"),
    UPLOAD_NEW_IMAGE("upload_new_image"),
    CREATE_PROFILE("create_profile"),

    // IN APP PURCHASE
    IN_APP_PURCHASE_SCREENVIEW("in_app_purchase_screenview"),
    IN_APP_PURCHASE_INITIATED("in_app_purchase_initiated"),
    IN_APP_PURCHASED("in_app_purchased"),

    // INVITE AND EARN
    INVITE_A_FRIEND_SCREENVIEW("invite_a_friend_screenview"),
    INVITE_A_FRIEND_INITIATED("invite_a_friend_initiated"),
    SUCCESSFULLY_INVITED_A_FRIEND("successfully_invited_a_friend"),
    /**
     * FRIEND_ACCEPTED_THE_INVITATION and YOUR_FRIEND_ACCEPTED_THE_INVITATION are separate entries
     * whose strings differ only by the "your_" prefix.
     */
    FRIEND_ACCEPTED_THE_INVITATION("friend_accepted_the_invitation"),
    YOUR_FRIEND_ACCEPTED_THE_INVITATION("your_friend_accepted_the_invitation"),
    CLAIM_YOUR_REWARD("claim_your_reward"),

    // COMMUNITY
    COMMUNITY_SCREENVIEW("community_screenview"),
    CHANGE_COMMUNITY_INITIATED("change_community_initiated"),
    COMMUNITY_CHANGED("community_changed"),
    /**
     * UNBLUR_PROFILE and CHANGE_LOCATION sit in the community section; placement affects only
     * ordinal, not the string.
     */
    UNBLUR_PROFILE("unblur_profile"),
    CHANGE_LOCATION("change_location"),

    // REVEAL INSTACHAT
    REVEAL_INSTACHAT("reveal_instachat"),

    // OUT OF IMPRESSIONS
    OUT_OF_IMPRESSIONS_POPUP("out_of_impressions_popup"),

    // ACTIVATE BOOST
    ACTIVATE_BOOST("activate_boost"),

    // BOOST PERFORMANCE
    BOOST_PERFORMANCE("boost_performance"),

    // SPOTTED
    SPOTTED_SETUP_YOUR_ACCOUNT_POPUP("spotted_setup_your_account_popup"),
    SPOTTED_SETUP_YOUR_ACCOUNT_INITIATED("spotted_setup_your_account_initiated"),
    SPOTTED_SETUP_YOUR_ACCOUNT_MEDIUM_ADDED("spotted_setup_your_account_medium_added"),
    SPOTTED_ACCOUNT_6DIGIT_CODE("spotted_account_6digit_code"),
    SPOTTED_PROFILE_PICTURE_NOT_VERIFIED("spotted_profile_picture_not_verified"),
    SPOTTED_YOUR_ACCOUNT_ALREADY_EXIST_POPUP("spotted_your_account_already_exist_popup"),
    SPOTTED_SING_OUT_POPUP("spotted_sing_out_popup"),

    // PHOTO CHANGED SUCCESSFULLY
    CHANGE_PHOTO("change_photo"),
    PHOTO_CHANGED_SUCCESSFULLY("photo_changed_successfully"),

    // GET REWARD POPUP
    GET_REWARD_POPUP("get_reward_popup"),

    // REWARD INCLUDED
    REWARD_INCLUDED_VIEW("reward_included_view"),

    // EDIT PROFILE
    EDIT_PROFILE("edit_profile"),

    // REWARDED POPUP
    REWARDED_POPUP("rewarded_popup"),

    // PROFILE VISIT
    PROFILE_VISIT_OTHER_PHOTOS("profile_visit_other_photos"),

    // UPLOAD IMAGE
    UPLOAD_IMAGE("upload_image"),

    // AD EVENTS
    AD_VIEW("ad_view"),
    /**
     * AD_VIEW and AD_CLICK form the ad section and share the "ad_" prefix in their strings.
     */
    AD_CLICK("ad_click"),

    // LAST ACTIVE SCREENVIEW
    LAST_ACTIVE_SCREENVIEW("last_active_screenview"),

    // POPULAR SCREENVIEW
    POPULAR_SCREENVIEW("popular_screenview"),

    // GHOST
    GHOST("ghost"),

    // VERIFICATION DENIED
    VERIFICATION_DENIED("verification_denied"),

    // HIDEN PROFILE
    HIDEN_PROFILE("hiden_profile"),

    // MY PHOTOS
    MY_PHOTOS("my_photos"),

    // GALLERY
    GALLERY("gallery"),

    // TAKE AN IMAGE TO UPLOAD
    TAKE_AN_IMAGE_TO_UPLOAD("take_an_image_to_upload"),

    // ZODIAC
    ZODIAC("zodiac"),

    // ADD / REMOVE PROFILE FIELD
    ADD_PROFILE_INFORMATION("add_profile_information"),
    REMOVE_PROFILE_INFORMATION("remove_profile_information"),

    // PERMISSIONS
    PERMISSION_LOCATION_TO_USE_POPUP("permission_location_to_use_popup"),
    PERMISSION_LOCATION_TO_USE_ALLOWED("permission_location_to_use_allowed"),
    /**
     * ONBOARDING_CONTINUE_WITH_CLICKED sits in the permissions section even though its string
     * begins with "onboarding".
     */
    ONBOARDING_CONTINUE_WITH_CLICKED("onboarding_continue_with_clicked"),

    // WATCH ADS
    WATCH_ADS("watch_ads"),
    CONTINUE_WATCHING_ADS("continue_watching_ads"),
    /**
     * The trailing comma after the last entry is allowed before the closing brace, so new entries
     * can be appended below it.
     */
    NO_ADS_AVAILABLE("no_ads_available"),


}
