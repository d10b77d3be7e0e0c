/*
 * Declares Retrofit calls that post an AppsflyerBodyModel to appsflyer and delete by an
 * appsflyerId in the path. BASE_URL is resolved once from remote config at companion
 * initialisation.
 */
package com.galleren.android.api

import com.galleren.android.events_tracker.models.AppsflyerBodyModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import unnamed.AnalyticsTracker
import app.util2.RemoteConfigUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface EventsTrackerService {
    companion object {
        val BASE_URL: String

        init {
            // Reading the defaults first initialises their holder class.
            RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // An empty remote string falls back to the default map value for this key.
            BASE_URL = AnalyticsTracker.getConfigString(remoteConfig, "prod_events_tracker_api").ifEmpty {
                RemoteConfigUtils.CONFIG_DEFAULTS["prod_events_tracker_api"].toString()
            }
        }
    }

    @POST("appsflyer")
    suspend fun sendDataForTheAppsFlyer(
        @Body dataForAppsflyerBody: AppsflyerBodyModel
    ): Response<ResponseBody>

    /**
     * The id is a path segment, so Retrofit URL-encodes it.
     */
    @DELETE("appsflyer/{appsflyerId}")
    suspend fun deleteDataForTheAppsFlyer(
        @Path("appsflyerId") appsflyerId: String
    ): Response<ResponseBody>
}
