/*
 * Names user profile properties with capitalised strings in value, unlike the lowercase event
 * keys. Identifiers cannot contain hyphens, so MSG_PUSH and its siblings map to strings such as
 * "MSG-push". Code must therefore read value, not name.
 */
package com.galleren.android.clevertap

import androidx.annotation.Keep

@Keep
enum class ClevertapUserPropertyEnum(val value: String) {
    IDENTITY("Identity"),
    NAME("Name"),
    PREMIUM_TYPE("PremiumType"),
    EMAIL("Email"),
    PHONE("Phone"),
    GENDER("Gender"),
    COUNTRY("Country"),
    OPERATING_SYSTEM("OperatingSystem"),
    ISPREMIUM("IsPremium"),
    LOGGED_OUT("LoggedOut"),
    USER_SOURCE("UserSource"),
    DOB("DOB"),
    IS_PROFILE_HIDDEN("IsProfileHidden"),
    PROFILE_COMPLETION_PERCENTAGE("ProfileCompletionPercentage"),
    USER_ACCOUNT_CREATED_AT("UserAccountCreatedAt"),
    USER_PROFILE_CREATED_AT("UserProfileCreatedAt"),
    COMMUNITY("Community"),
    HAS_LOCATION_SERVICES_ENABLED("HasLocationServicesEnabled"),
    MSG_PUSH("MSG-push"),
    MSG_EMAIL("MSG-email"),
    MSG_SMS("MSG-sms"),
    MSG_WHATSAPP("MSG-whatsapp"),
    APPLANGUAGE("AppLanguage"),


}
