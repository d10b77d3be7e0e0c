/*
 * Sets up Firebase Remote Config and reads typed values from it. fetchRemoteConfig applies the
 * fetch interval and the in-app defaults. The getters then read the active values, which fall back
 * to CONFIG_DEFAULTS for keys without fetched values once setDefaultsAsync has finished. The
 * is_test_ab key read here decides the fetch interval, and RemoteConfigFetchListener clears it
 * after a successful fetch.
 */
package app.util2

import android.content.Context
import android.util.Log
import notification2.NotificationStrings
import com.galleren.android.R
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

object RemoteConfigUtils {
    fun getInAppPackages(): List<String> {
        try {
            val firebaseRemoteConfig =
                FirebaseRemoteConfig.getInstance()
            val remoteData = firebaseRemoteConfig.getString("prod_in_app_packages")
            val json = Gson()
            val typeToken =
                object : TypeToken<List<String?>?>() {}
            // A value that is not a JSON string array makes Gson throw, and the catch returns an
            // empty list instead.
            return json.fromJson<List<String>>(remoteData, typeToken.type)
        } catch (e: Exception) {
            return emptyList()
        }
    }

    fun getChatListAdFrequency(): Int {
        val firebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()
        // The long is narrowed to Int; when no value has been fetched, the default of 10 applies.
        return firebaseRemoteConfig.getLong("chat_list_ad_frequency").toInt()
    }

    fun getSurveyFrequency(): Long {
        val firebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()
        return firebaseRemoteConfig.getLong("prod_survey_frequency")
    }

    fun fetchRemoteConfig(context: Context?) {
        // A null context throws NullPointerException here, before any config call is made.
        val preferenceHelper = NotificationStrings(context!!)
        val firebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()
        val firebaseRemoteConfigSettingsBuilder = FirebaseRemoteConfigSettings.Builder()
        val isUpdated = preferenceHelper.getBooleanPref(R.string.is_test_ab, false, false)
        // When is_test_ab is true the interval is 0 seconds, so every fetch goes to the server;
        // otherwise it is 43,200 seconds (12 hours), and cached values are reused within that
        // window.
        val minimumFetchIntervalInSeconds =
            if (isUpdated) 0L else TimeUnit.HOURS.toSeconds(12)
        firebaseRemoteConfigSettingsBuilder.setMinimumFetchIntervalInSeconds(
            minimumFetchIntervalInSeconds
        )
        val firebaseRemoteConfigSettings =
            firebaseRemoteConfigSettingsBuilder.build()
        // The settings are applied on the config's own executor, and the result is handled
        // asynchronously by RemoteConfigListener, which then fetches.
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings)
            .addOnCompleteListener(
                RemoteConfigListener(
                    firebaseRemoteConfig,
                    preferenceHelper
                )
            )
        // Remote Config keeps defaults as strings: 4 becomes "4", false becomes "false" and 10L
        // becomes "10", which getLong and getBoolean parse back. ByteArray values are decoded with
        // the platform default charset.
        val firebaseDefaults = HashMap<String?, String?>()
        for ((key, value) in CONFIG_DEFAULTS) {
            if (value is ByteArray) {
                firebaseDefaults.put(key, String(value))
            } else {
                firebaseDefaults.put(key, value.toString())
            }
        }
        // If the defaults cannot be turned into JSON, they are not applied and only a log entry
        // remains.
        @Suppress("UNCHECKED_CAST")
        firebaseRemoteConfig.setDefaultsAsync(firebaseDefaults as Map<String, Any>)
    }


    fun isNewPremiumLimitsEnabled(): Boolean {
        val firebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()
        val currentState = firebaseRemoteConfig.getBoolean("use_new_premium_limits")
        return currentState
    }

    /**
     * In-app default values keyed by Remote Config parameter name. It is a mutable HashMap because
     * the init block below rewrites its address entries in place.
     */
    val CONFIG_DEFAULTS: HashMap<String?, Any?> = hashMapOf(
        Pair("prod_users_api", "https://rest.service.example/users-api/"),
        Pair("prod_chat_api", "https://rest.service.example/chat-api/"),
        Pair(
            "prod_notifications_api",
            "https://rest.service.example/notifications-api/"
        ),
        Pair("prod_auth_api", "https://rest.service.example/auth/"),
        Pair(
            "prod_recommender_api",
            "https://rest.service.example/recommender-api/"
        ),
        Pair("prod_reports_api", "https://rest.service.example/reports-api/"),
        Pair(
            "prod_in_app_purchases_api",
            "https://rest.service.example/in-app-purchases-api/"
        ),
        Pair(
            "prod_video_calls_api",
            "https://rest.service.example/video-calls-api/"
        ),
        Pair("prod_survey_frequency", 4),
        Pair(
            "prod_events_tracker_api",
            "https://rest.service.example/events-tracker-api/"
        ),
        Pair(
            "prod_download_data_api",
            "https://rest.service.example/download-data-api/"
        ),
        Pair("prod_counters_api", "https://rest.service.example/counters-api/"),
        Pair("show_price_per_month_premium_paywall", false),
        Pair("show_instachat_paywall_popup", false),
        Pair("is_phone_signup_enabled", false),
        Pair("dua_token_join_link", "https://token.service.example/"),
        Pair("use_new_premium_limits", false),
        Pair("prod_cdn_domain", "https://cdn.service.example/"),
        Pair("chat_list_ad_frequency", 10L),
        // The liked-you rewarded-ad limits, as LikedYouViewModel falls back to when the JSON is unreadable
        Pair("liked_you_rewarded_ads_config", "{\"billingAvailableCount\":21,\"noBillingAvailableCount\":3}")
    )

    // The backend.host setting, when given, points the service and CDN addresses above at the backend on
    // that host (port backend.httpPort, 18080 unless set).
    init {
        // Object initialisers run in declaration order, so this block runs after CONFIG_DEFAULTS
        // is built and edits the filled map; without backend.host nothing changes.
        System.getProperty("backend.host")?.let { host ->
            val given = Regex("^https://(rest|cdn)\\.service\\.example/")
            val backend = "http://$host:" + System.getProperty("backend.httpPort", "18080") + "/"
            // Only a leading rest or cdn service address is swapped, and the path after it is
            // kept, so users-api stays users-api on the backend at port 18080 when no port is set.
            // Non-string values and other addresses stay as they are.
            CONFIG_DEFAULTS.replaceAll { _, value -> (value as? String)?.replace(given, backend) ?: value }
        }
    }
}
