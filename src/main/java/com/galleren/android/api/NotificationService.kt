/*
 * Declares Retrofit calls that register and unregister a device token and read or write
 * notification settings per device id, with BASE_URL fixed once from remote config. Registration
 * and removal are keyed by the token, while settings are keyed by deviceId, so a caller using both
 * needs both identifiers.
 */
package com.galleren.android.api

import b7.NotificationSettings
import b7.NotificationSettingsResponse
import app.model.ClientInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import unnamed.AnalyticsTracker
import app.util2.RemoteConfigUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface NotificationService {
    companion object {
        val BASE_URL: String

        init {
            // Reading the defaults first initialises their holder class.
            RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // An empty remote value switches to the default map entry for prod_notifications_api.
            BASE_URL = AnalyticsTracker.getConfigString(remoteConfig, "prod_notifications_api").ifEmpty {
                RemoteConfigUtils.CONFIG_DEFAULTS["prod_notifications_api"].toString()
            }
        }
    }

    @POST("devices/tokens/{deviceToken}")
    suspend fun addUserDevice(
        @Path("deviceToken") deviceToken: String,
        @Body notificationBody: ClientInfo
    ): Response<ResponseBody>

    /**
     * Response<Void> leaves the body null, so the result carries only the status.
     */
    @DELETE("devices/tokens/{deviceToken}")
    suspend fun deleteUserDevice(
        @Path("deviceToken") deviceToken: String
    ): Response<Void>

    @POST("devices/{deviceId}/settings")
    suspend fun setSettingsNotifications(
        @Path("deviceId") deviceId: String,
        @Body pushNotificationBody: NotificationSettings
    ): Response<ResponseBody>

    @GET("devices/{deviceId}/settings")
    suspend fun getSettingsNotifications(
        @Path("deviceId") deviceId: String
    ): Response<NotificationSettingsResponse>
}
