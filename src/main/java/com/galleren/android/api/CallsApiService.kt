/*
 * Declares the Retrofit calls for starting, accepting and ending video calls, and exposes a
 * BASE_URL taken from remote config. BASE_URL is computed once, the first time the companion is
 * touched, and never re-read, so a later remote-config fetch does not change it for this process.
 * Each call suspends and returns Retrofit's Response, so non-2xx statuses come back as values
 * rather than exceptions.
 */
package com.galleren.android.api

import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.models.StartCallBody
import com.galleren.android.calls.models.StartCallResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.AnalyticsTracker
import app.util2.RemoteConfigUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface CallsApiService {
    companion object {
        val BASE_URL: String

        init {
            // Reading the defaults first initialises their holder class.
            RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // An empty remote string falls back to the bundled default for the same key.
            BASE_URL = AnalyticsTracker.getConfigString(remoteConfig, "prod_video_calls_api").ifEmpty {
                RemoteConfigUtils.CONFIG_DEFAULTS["prod_video_calls_api"].toString()
            }
        }
    }

    @POST("video-calls")
    suspend fun startCall(
        @Body startCallBody: StartCallBody,
        @Query("mode") mode: String
    ): Response<StartCallResponse>

    @POST("video-calls/accept/{callerUserId}")
    suspend fun acceptCall(
        @Path("callerUserId") callerUserId: String,
        @Query("mode") mode: String
    ): Response<ResponseBody>

    @POST("video-calls/ended")
    suspend fun endCall(
        @Body startCallBody: EndCallBody
    ): Response<ResponseBody>
}
