/*
 * Retrofit endpoint that fetches user counters, filtered by counter mode and configuration names.
 * Its base URL is resolved once, when the companion object is first accessed, from Firebase Remote
 * Config.
 */
package com.galleren.android.counters.data

import com.galleren.android.counters.data.models.UserCountersRaw
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import app.util2.RemoteConfigUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface CountersService {

    @GET("counters")
    suspend fun getCounters(
        @Query("counter-mode") mode: String,
        @Query("configuration-names") configurationNames: String
    ): Response<UserCountersRaw>

    companion object {
        val baseUrl: String

        init {
            // Touch the remote config defaults so their holder is initialized before the lookup.
            RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConfig =
                FirebaseRemoteConfig.getInstance()
            val url = remoteConfig.getString("prod_counters_api")

            // An empty remote value falls back to the bundled default for the same key.
            baseUrl = if (url.isEmpty()) RemoteConfigUtils.CONFIG_DEFAULTS["prod_counters_api"].toString() else url
        }
    }
}
