package app.util2

import android.content.Context
import android.util.Log
import app.preferences.PreferenceHelper
import com.airbnb.lottie.k_2
import com.galleren.android.R
import com.google.android.gms.tasks.Tasks
import com.google.gson.j_2
import androidx.camera.core.u_2
import o9.m_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import wa.FirebaseRemoteConfigSettings
import xa.d_2
import java.util.Date
import java.util.concurrent.TimeUnit

object RemoteConfigUtils {
    fun getInAppPackages(): List<String> {
        try {
            val firebaseRemoteConfig =
                f9.e_2.c().b(wa.g_2::class.java).d()
            val remoteData = firebaseRemoteConfig.getString("prod_in_app_packages")
            val json = j_2().a()
            val typeToken =
                object : com.google.common.reflect.d_2<List<String?>?>() {}
            // Any parse failure, including a malformed or missing JSON array, returns an empty
            // list instead of throwing.
            return json.c<List<String>>(remoteData, typeToken.c)
        } catch (e: Exception) {
            return emptyList()
        }
    }

    fun getChatListAdFrequency(): Int {
        val firebaseRemoteConfig =
            f9.e_2.c().b(wa.g_2::class.java).d()
        // toInt keeps only the low 32 bits, so values beyond the Int range wrap.
        val frequency = firebaseRemoteConfig.getLong("chat_list_ad_frequency").toInt()
        return frequency
    }

    fun getSurveyFrequency(): Long {
        val firebaseRemoteConfig =
            f9.e_2.c().b(wa.g_2::class.java).d()
        return firebaseRemoteConfig.getLong("prod_survey_frequency")
    }

    fun fetchRemoteConfig(context: Context?) {
        val preferenceHelper = PreferenceHelper(context)
        val firebaseRemoteConfig =
            f9.e_2.c().b(wa.g_2::class.java).d()
        val firebaseRemoteConfigSettingsBuilder = FirebaseRemoteConfigSettings.Builder()
        val isUpdated = preferenceHelper.getBooleanPref(R.string.is_test_ab, false, false)
        // While is_test_ab is set, fetches are never throttled; otherwise they are throttled to
        // once per 43200 seconds (12 hours). The completion listener clears the flag on success.
        val minimumFetchIntervalInSeconds =
            if (isUpdated) 0L else TimeUnit.HOURS.toSeconds(12)
        firebaseRemoteConfigSettingsBuilder.a(
            minimumFetchIntervalInSeconds
        )
        val firebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings(firebaseRemoteConfigSettingsBuilder)
        val fetchAndActivate =
            k_2(1, firebaseRemoteConfig, firebaseRemoteConfigSettings)
        // The fetch runs on the config's own executor, and its result is handled asynchronously by
        // RemoteConfigListener.
        Tasks.call(firebaseRemoteConfig.executor, fetchAndActivate)
            .addOnCompleteListener(
                RemoteConfigListener(
                    firebaseRemoteConfig,
                    preferenceHelper
                )
            )
        val firebaseDefaults = HashMap<String?, String?>()
        // Defaults are stored as strings: a ByteArray is decoded with the platform charset and
        // anything else uses toString, e.g. 4 becomes "4", 10L becomes "10" and false becomes
        // "false".
        for ((key, value) in CONFIG_DEFAULTS) {
            if (value is ByteArray) {
                firebaseDefaults.put(key, String(value))
            } else {
                firebaseDefaults.put(key, value.toString())
            }
        }
        val defaultValues: d_2?
        try {
            val defaultsJsonString = JSONObject()
            val fetchTime: Date = d_2.f
            val defaultConfigs = JSONArray()
            val fullPackageDefaults = JSONObject()
            defaultValues = d_2(
                JSONObject(firebaseDefaults),
                fetchTime,
                defaultConfigs,
                fullPackageDefaults
            )
        } catch (e: JSONException) {
            // If the defaults cannot be turned into JSON, they are not applied and only this log
            // entry remains.
            Log.e(
                "FirebaseRemoteConfig",
                "The provided defaults map could not be processed.",
                e
            )
            Tasks.forResult(null)
            return
        }

        firebaseRemoteConfig.e.d(defaultValues)
            .onSuccessTask(
                m_2.INSTANCE,
                u_2(12)
            )
    }


    fun isNewPremiumLimitsEnabled(): Boolean {
        val firebaseRemoteConfig =
            f9.e_2.c().b(wa.g_2::class.java).d()
        val currentState = firebaseRemoteConfig.getBoolean("use_new_premium_limits")
        return currentState
    }

    /**
     * Keys must match the names the getters read; chat_list_ad_frequency is read with getLong and
     * prod_survey_frequency defaults to 4.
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
        Pair("chat_list_ad_frequency", 10L)
    )
}
