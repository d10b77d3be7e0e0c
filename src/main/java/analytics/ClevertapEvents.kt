/*
 * Builds property maps for analytics events and user-profile updates and hands them to the
 * CleverTap SDK's default instance. Most event helpers take a premium-type label from a UserModel
 * and pair it with one event-specific value. They then route through pushEvent, which copies the
 * map and adds a community property read from the application. Profile updates go through
 * pushProfile instead and carry no community value. Each SDK call is skipped when
 * getDefaultInstance yields null. pushGoPremiumInitiated also logs a parallel event through
 * logEnumEventWithParams.
 */
package analytics

import android.os.Build
import androidx.preference.PreferenceManager
import com.clevertap.android.sdk.CleverTapAPI
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapPremiumTypeValues
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import auth.AuthMethod
import unnamed.LogHelper

object ClevertapEvents {

/**
 * Maps a user to a premium-type label, checked in this order. No model gives the NULL label. A
 * non-null premiumType gives PREMIUM, even if a free starter experience also applies. Next comes
 * FREE_STARTER_EXPERIENCE, and otherwise FREEMIUM.
 */
@JvmStatic
fun resolvePremiumType(model: UserModel?) = when {
    model == null -> ClevertapPremiumTypeValues.NULL.value
    model.premiumType != null -> ClevertapPremiumTypeValues.PREMIUM.value
    model.hasFreeStarterExperience() -> ClevertapPremiumTypeValues.FREE_STARTER_EXPERIENCE.value
    else -> ClevertapPremiumTypeValues.FREEMIUM.value
}

/**
 * Pushes a profile with identity, email, phone, platform, install source and messaging-channel
 * flags; a null email or phone is stored in the map as null.
 */
fun updateCleverTapProfile(
    email: String?,
    phone: String?,
    cognitoUserId: String
) {
    val keyPairs = HashMap<String, Any?>()
    keyPairs[ClevertapUserPropertyEnum.IDENTITY.value] = cognitoUserId
    keyPairs[ClevertapUserPropertyEnum.EMAIL.value] = email
    keyPairs[ClevertapUserPropertyEnum.PHONE.value] = phone
    keyPairs[ClevertapUserPropertyEnum.OPERATING_SYSTEM.value] = "android"
    val context = DuaApplication.instance
    val osVersion = Build.VERSION.SDK_INT.toString()
    val deviceModel = Build.MODEL

    // The install source is read from default shared preferences under a key taken from a string
    // resource; a missing or empty value falls back to "Organic".
    val key = context.getString(R.string.installer)
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var installer = sharedPref.getString(key, "")
    if (installer.isNullOrEmpty()) {
        installer = "Organic"
    }

    keyPairs[ClevertapUserPropertyEnum.USER_SOURCE.value] = installer
    val areNotificationsOpen = true
    keyPairs[ClevertapUserPropertyEnum.MSG_PUSH.value] = areNotificationsOpen
    // The email channel flag depends only on whether an email was passed: null gives false, and
    // any string, even an empty one, gives true.
    val hasVerifiedEmail = email != null
    keyPairs[ClevertapUserPropertyEnum.MSG_EMAIL.value] = hasVerifiedEmail
    val hasVerifiedPhone = false
    keyPairs[ClevertapUserPropertyEnum.MSG_SMS.value] = hasVerifiedPhone
    val hasVerifiedWhatsapp = false
    keyPairs[ClevertapUserPropertyEnum.MSG_WHATSAPP.value] = hasVerifiedWhatsapp

    // getDefaultInstance can return null, in which case the profile is not pushed and no error is
    // raised.
    val clevertapApi = CleverTapAPI.getDefaultInstance(DuaApplication.instance, null)
    clevertapApi?.pushProfile(keyPairs)
}

/**
 * Sends one event with only the premium-type property. Unlike resolvePremiumType, a null model
 * yields a null value rather than the NULL label. pushEvent then adds the community property.
 */
fun pushEventWithPremiumType(model: UserModel?, event: ClevertapEventEnum) {
    val key = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName
    val premiumType = when {
        model == null -> null
        model.premiumType != null -> ClevertapPremiumTypeValues.PREMIUM.value
        model.hasFreeStarterExperience() -> ClevertapPremiumTypeValues.FREE_STARTER_EXPERIENCE.value
        else -> ClevertapPremiumTypeValues.FREEMIUM.value
    }
    pushEvent(event, mapOf(key to premiumType))
}

/**
 * Sends the event with only the community property. It calls the SDK directly rather than through
 * pushEvent, so no other properties are attached.
 */
fun pushEventWithCommunity(event: ClevertapEventEnum) {
    val communityKey = ClevertapEventPropertyEnum.COMMUNITY.propertyName
    val communityValue = DuaApplication.instance.getStoredString()
    val params = mapOf(communityKey to communityValue)
    val clevertapApi = CleverTapAPI.getDefaultInstance(DuaApplication.instance, null)
    clevertapApi?.pushEvent(event.eventName, params)
}

@JvmStatic
fun pushEvent(event: ClevertapEventEnum, map: Map<String, Any?>) {
    val mutableMap = mutableMapOf<String, Any?>()
    mutableMap.putAll(map)
    val communityKey = ClevertapEventPropertyEnum.COMMUNITY.propertyName
    val communityValue = DuaApplication.instance.getStoredString()
    mutableMap[communityKey] = communityValue

    val clevertapApi = CleverTapAPI.getDefaultInstance(DuaApplication.instance, null)
    clevertapApi?.pushEvent(event.eventName, mutableMap)
}

/**
 * Sends premium type from resolvePremiumType plus the caller's verification type string;
 * pushVerificationCodeSent, pushVerificationScreenView and pushVerifiedEmailOrPhone build the same
 * two properties and differ only in the event sent.
 */
fun pushVerificationButtonClick(model: UserModel?, verificationType: String) {
    val premiumTypeKey = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName
    val premiumTypeValue = resolvePremiumType(model)
    val verificationTypeKey = ClevertapEventPropertyEnum.VERIFICATION_TYPE.propertyName
    val params = mapOf(
        premiumTypeKey to premiumTypeValue,
        verificationTypeKey to verificationType
    )

    pushEvent(ClevertapEventEnum.EMAIL_OR_PHONE_VERIFICATION_BUTTON_CLICK, params)
}

/**
 * Same two properties as the button-click helper, sent under the code event.
 */
fun pushVerificationCodeSent(model: UserModel?, verificationType: String) {
    val premiumTypeKey = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName
    val premiumTypeValue = resolvePremiumType(model)
    val verificationTypeKey = ClevertapEventPropertyEnum.VERIFICATION_TYPE.propertyName
    val params = mapOf(
        premiumTypeKey to premiumTypeValue,
        verificationTypeKey to verificationType
    )

    pushEvent(ClevertapEventEnum.EMAIL_OR_PHONE_VERIFICATION_CODE, params)
}

/**
 * Same two properties, sent under the screen-view event.
 */
fun pushVerificationScreenView(model: UserModel?, verificationType: String) {
    val premiumTypeKey = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName
    val premiumTypeValue = resolvePremiumType(model)
    val verificationTypeKey = ClevertapEventPropertyEnum.VERIFICATION_TYPE.propertyName
    val params = mapOf(
        premiumTypeKey to premiumTypeValue,
        verificationTypeKey to verificationType
    )

    pushEvent(ClevertapEventEnum.EMAIL_OR_PHONE_VERIFICATION_SCREENVIEW, params)
}

/**
 * Sends the normalized product id and a null event source to CleverTap, then logs the same pair
 * through the tracking pipeline.
 */
fun pushGoPremiumInitiated(productId: String) {
    val productIdKey = ClevertapEventPropertyEnum.PRODUCT_ID.propertyName
    // The prefix is the literal package name with its last segment dropped. Text after the first
    // "prefix." is kept and its dots become underscores, so "<prefix>.premium.monthly" becomes
    // "premium_monthly". An id without the prefix is kept whole, with its dots still replaced.
    val productPrefix = "com.galleren.android".substringBeforeLast(".")
    val productValue = productId.substringAfter("$productPrefix.").replace(".", "_")
    val eventSourceKey = ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName
    // The event source is null here and goes into both the CleverTap map and the tracking map as a
    // null entry.
    val eventSourceValue = null
    val params = mapOf(
        productIdKey to productValue,
        eventSourceKey to eventSourceValue
    )

    pushEvent(ClevertapEventEnum.GO_PREMIUM_INITIATED, params)
    val trackingParams = mapOf(
        TrackingEvent.PRODUCT_ID.value to productValue,
        TrackingEvent.EVENT_SOURCE.value to eventSourceValue
    )
    // The same normalized product id is logged a second time under TrackingEvent keys through
    // logEnumEventWithParams.
    logEnumEventWithParams(AnalyticsEvent.GO_PREMIUM_INITIATED, trackingParams)
}

fun pushSignInEvent(
    eventName: ClevertapEventEnum,
    authMethod: AuthMethod?,
    premiumType: String?,
    signInSourcePropertyEnum: SignInSourceType
) {
    val signInMethodKey = ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName
    val premiumTypeKey = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName
    val signInSourceKey = ClevertapEventPropertyEnum.SIGN_IN_SOURCE.propertyName
    // Auth methods other than email, phone, Facebook or Google, and a null method, give a null
    // medium entry rather than a missing key.
    val signInMethodValue = when (authMethod) {
        AuthMethod.EMAIL -> SignInMedium.EMAIL.value
        AuthMethod.PHONE -> SignInMedium.PHONE.value
        AuthMethod.FACEBOOK -> SignInMedium.FACEBOOK.value
        AuthMethod.GOOGLE -> SignInMedium.GOOGLE.value
        else -> null
    }
    val params = mutableMapOf<String, Any?>()
    params[signInMethodKey] = signInMethodValue
    params[signInSourceKey] = signInSourcePropertyEnum.value
    // premiumType is added only when non-null, so a null leaves the key out of the map instead of
    // sending null.
    premiumType?.let { params[premiumTypeKey] = it }

    pushEvent(eventName, params)
}

/**
 * Sends premium type and the nullable event source; pushTryPoseAgainVerification and
 * sendVerificationSubmittedEvent build the same map and differ only in the event.
 */
fun pushSeeGuidelinesVerification(model: UserModel?, eventSource: String?) {
    val eventSourceKey = ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName
    val premiumTypeKey = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName

    val params = mapOf(
        premiumTypeKey to resolvePremiumType(model),
        eventSourceKey to eventSource
    )

    pushEvent(ClevertapEventEnum.SEE_GUIDELINES_VERIFICATION, params)
}

fun pushTryPoseAgainVerification(model: UserModel?, eventSource: String?) {
    val eventSourceKey = ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName
    val premiumTypeKey = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName

    val params = mapOf(
        premiumTypeKey to resolvePremiumType(model),
        eventSourceKey to eventSource
    )

    pushEvent(ClevertapEventEnum.TRY_POSE_AGAIN_IMAGE_VERIFICATION, params)
}

fun sendVerificationSubmittedEvent(model: UserModel?, eventSource: String?) {
    val eventSourceKey = ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName
    val premiumTypeKey = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName

    val params = mapOf(
        premiumTypeKey to resolvePremiumType(model),
        eventSourceKey to eventSource
    )

    pushEvent(ClevertapEventEnum.SENT_IMAGE_VERIFICATION, params)
}

fun pushVerifiedEmailOrPhone(model: UserModel?, verificationType: String) {
    val premiumTypeKey = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName
    val premiumTypeValue = resolvePremiumType(model)
    val verificationTypeKey = ClevertapEventPropertyEnum.VERIFICATION_TYPE.propertyName
    val params = mapOf(
        premiumTypeKey to premiumTypeValue,
        verificationTypeKey to verificationType
    )

    pushEvent(ClevertapEventEnum.VERIFIED_EMAIL_OR_PHONE, params)
}

/**
 * Hands the verification-source property name, the caller's value and the event to
 * LogHelper.pushEvent instead of this object's pushEvent.
 */
fun pushVerifyProfileImageInitiated(verificationSource: String) {
    LogHelper.pushEvent(
        ClevertapEventPropertyEnum.VERIFICATION_SOURCE.propertyName,
        verificationSource,
        ClevertapEventEnum.VERIFY_YOUR_PROFILE_IMAGE_INITIATED
    )
}

/**
 * Pushes a single profile property recording whether location services are on; like other profile
 * updates, it carries no community value.
 */
@JvmStatic
fun updateLocationServicesProperty(enabled: Boolean) {
    val keyPairs = HashMap<String, Any?>()
    keyPairs[ClevertapUserPropertyEnum.HAS_LOCATION_SERVICES_ENABLED.value] = enabled

    val clevertapApi = CleverTapAPI.getDefaultInstance(DuaApplication.instance, null)
    clevertapApi?.let { it.pushProfile(keyPairs) }
}

/**
 * Passes the caller's map to pushProfile unchanged, with no added keys; nothing is sent if the SDK
 * instance is null.
 */
fun updateUserProperties(map: Map<String, Any?>) {
    val clevertapApi = CleverTapAPI.getDefaultInstance(DuaApplication.instance, null)
    clevertapApi?.let { it.pushProfile(map) }
}
}
