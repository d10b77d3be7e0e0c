/*
 * Wraps the preference storage inherited from PreferenceHelper with typed getters and setters for
 * notification-related values, each keyed by a string resource id. Model objects are stored and
 * read as JSON through Gson, enums as their names, and badge toggles as four separate booleans.
 * The last argument of each stored call selects permanent or non-permanent storage: theme and
 * boost result use permanent storage, and every other key here uses non-permanent. The companion
 * offers static lookups of the app version name and the Android ID.
 */
package notification2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.StringRes
import app.preferences.PreferenceHelper
import b7.NotificationSetting
import b7.NotificationSetting.Type
import com.galleren.android.R
import com.galleren.android.boost.models.BoostResultModel
import com.galleren.android.firebase.model.ConsumableRewardGivenModel
import com.galleren.android.firebase.model.PushBadge2VerificationModel
import com.galleren.android.home.models.PaymentType
import com.galleren.android.premium_subscription.models.PremiumOfferId
import com.galleren.android.premium_subscription.models.SpecialOfferDataModel
import com.google.gson.Gson

class NotificationStrings(context: Context): PreferenceHelper(context) {
    /**
     * Read once at construction as the numeric API level in text form, e.g. "33".
     */
    val sdkVersion:String = Build.VERSION.SDK_INT.toString()
    val deviceModel = Build.MODEL

    /**
     * Reads the four badge toggles in a fixed order, each defaulting to true when nothing is
     * stored, and returns a newly built mutable list.
     */
    fun getBadgeItems(): List<NotificationSetting> {
        return mutableListOf<NotificationSetting>(
            NotificationSetting(
                Type.NEW_MESSAGE, getBooleanPref(
                    R.string.gcm_badge_items_new_message_key, true, false
                )
            ),
            NotificationSetting(
                Type.NEW_LIKES, getBooleanPref(
                    R.string.gcm_badge_items_new_likes_key, true, false
                )
            ),
            NotificationSetting(
                Type.NEW_MATCHES, getBooleanPref(
                    R.string.gcm_badge_items_new_matchs_key, true, false
                )
            ),
            NotificationSetting(
                Type.INSTA_CHATS, getBooleanPref(
                    R.string.gcm_badge_items_insta_chat_key, true, false
                )
            )
        )
    }

    /**
     * Writes each setting to the key for its type; any other type is ignored, and if a type
     * appears twice the later entry wins.
     */
    fun updateBadges(list: List<NotificationSetting>) {
        list.forEach {
            when (it.type) {
                Type.NEW_MESSAGE -> {
                    // A null isEnabled on any handled type throws NullPointerException here.
                    setBooleanPref(R.string.gcm_badge_items_new_message_key, it.isEnabled!!, false)
                }
                Type.NEW_LIKES -> {
                    setBooleanPref(R.string.gcm_badge_items_new_likes_key, it.isEnabled!!, false)
                }
                Type.NEW_MATCHES -> {
                    setBooleanPref(R.string.gcm_badge_items_new_matchs_key, it.isEnabled!!, false)
                }
                Type.INSTA_CHATS -> {
                    setBooleanPref(R.string.gcm_badge_items_insta_chat_key, it.isEnabled!!, false)
                }
                else -> {}
            }
        }
    }

    fun setLastMessage(s: String?) {
        setStringPref(R.string.gcm_last_message_key, s, false)
    }

    fun setTheme(theme: String) {
        setStringPref(R.string.gcm_theme_key, theme, true)
    }

    fun setBoostResult(boostResult:BoostResultModel?) {
        // Gson turns a null model into the text "null", so a null argument stores that string
        // instead of clearing the key; the other JSON setters behave the same way.
        val json = Gson().toJson(boostResult)
        setStringPref(R.string.gcm_boost_result_key, json, true)
    }

    fun setPremiumOfferId(premiumOfferId:PremiumOfferId?) {
        val json = Gson().toJson(premiumOfferId)
        setStringPref(R.string.gcm_premium_offer_id_key, json, false)
    }

    fun setRewardGiven(rewardGivenModel: ConsumableRewardGivenModel?) {
        val json = Gson().toJson(rewardGivenModel)
        setStringPref(R.string.gcm_reward_given_key, json, false)
    }

    fun setPlacementId(placementId: String?) {
        setStringPref(R.string.gcm_placement_id_key, placementId, false)
    }

    fun setCreatedAt(created: String) {
        setStringPref(R.string.gcm_created_at_key, created, false)
    }

    fun setNotificationText(text:String?) {
        setStringPref(R.string.gcm_notification_text_key, text, false)
    }

    fun setVerificationModel(verificationModel: PushBadge2VerificationModel?) {
        val json = Gson().toJson(verificationModel)
        setStringPref(R.string.gcm_verification_model_key, json, false)
    }

    fun setDeviceToken(deviceToke: String) {
        setStringPref(R.string.gcm_device_token_key, deviceToke, false)
    }

    fun setPaymentType(paymentType: PaymentType?) {
        // Stores the enum constant's name, or passes null when no type is given.
        setStringPref(R.string.gcm_payment_type_key, paymentType?.name, false)
    }

    /**
     * Returns the value under the device-token key and throws NullPointerException when nothing is
     * stored there.
     */
    fun getRequiredText(): String {
        return getStringPref(R.string.gcm_device_token_key, false)!!
    }

    fun getTextOrNull(): String? {
        val notificationText = getStringPref(R.string.gcm_text_key, false)
        // Blank values, such as a string of spaces, count as missing and yield null.
        if (notificationText.isNullOrBlank())  return null
        return notificationText
    }

    fun getStringOrEmpty(): String {
        // Falls back to an empty string when nothing is stored.
        return getStringPref(R.string.gcm_stored_value_key, false)?:""
    }

    fun getCount(): Int {
        // Defaults to 0 when unset.
        return getIntPref(this, R.string.gcm_count_key, 0)
    }

    fun putLong(@StringRes key:Int, value: Long) {
        setLongPref(this, key, value)
    }

    // Shorter names that screens use for the same preference calls.
    fun getString(@StringRes key: Int, isPermanent: Boolean) = getStringPref(key, isPermanent)
    fun setString(@StringRes key: Int, value: String?, isPermanent: Boolean) = setStringPref(key, value, isPermanent)
    fun getBoolean(@StringRes key: Int, defValue: Boolean, isPermanent: Boolean) = getBooleanPref(key, defValue, isPermanent)
    fun setBoolean(@StringRes key: Int, value: Boolean, isPermanent: Boolean) = setBooleanPref(key, value, isPermanent)

    fun getSpecialOfferData(): SpecialOfferDataModel? {
        // Gson returns null for a null or empty string, so a missing value yields null instead of
        // throwing.
        return Gson().fromJson(getStringPref(R.string.gcm_special_offer_model_key, false), SpecialOfferDataModel::class.java)
    }

    fun getStoredInt(): Int {
        // Defaults to -1 when unset, which stays distinct from a stored 0.
        return getIntPref(this, R.string.gcm_badge_ctas_key, -1)
    }

    fun getVerificationModel(): PushBadge2VerificationModel? {
        // Both a missing value and the stored text "null" from setVerificationModel parse to null.
        return Gson().fromJson(getStringPref(R.string.gcm_verification_model_key, false), PushBadge2VerificationModel::class.java)
    }

    companion object {
        fun getAppVersionName(context: Context): String {
            // Returns an empty string when the package lookup fails.
            return try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }
        fun getAndroidId(context: Context): String {
            // Reads the device's ANDROID_ID secure setting.
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
    }

}
