/*
 * Declares two Retrofit calls on one user-request path: a bodyless POST and a GET parsed as
 * DownloadResponse. BASE_URL is fixed from remote config, or from its default, when the companion
 * first initialises.
 */
package com.galleren.android.api

import com.galleren.android.base.models.DownloadResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import unnamed.AnalyticsTracker
import app.util2.RemoteConfigUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface DownloadDataService {
    companion object {
        val BASE_URL: String

        init {
            // Reading the defaults first initialises their holder class.
            RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // An empty remote value falls back to the default map entry.
            BASE_URL = AnalyticsTracker.getConfigString(remoteConfig, "prod_download_data_api").ifEmpty {
                RemoteConfigUtils.CONFIG_DEFAULTS["prod_download_data_api"].toString()
            }
        }
    }

    @POST("user-request")
    suspend fun postUserData(): Response<ResponseBody>

    @GET("user-request")
    suspend fun getUserData(): Response<DownloadResponse>
}
