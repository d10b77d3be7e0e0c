/*
 * Declares the recommender API call that fetches recommendation cards and featured profiles, using
 * a base URL read once from Firebase Remote Config, with a bundled default as fallback.
 */
package com.galleren.android.api

import app.util2.RemoteConfigUtils
import com.galleren.android.recommender.data.dto.UserRecommendationsDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import unnamed.getRemoteString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface RecommendationUserService {

    companion object {
        val baseUrl: String = run {
            // ensures RemoteConfigUtils is initialized
            val defaults = RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConf =
                FirebaseRemoteConfig.getInstance()
            val baseUrl =
                remoteConf.getRemoteString("prod_recommender_api")
            baseUrl.ifEmpty { RemoteConfigUtils.CONFIG_DEFAULTS["prod_recommender_api"].toString() }
        }
    }

    /**
     * The Accept-Version header selects version 2 of the response; the two Boolean flags are sent
     * as true or false query values that choose which lists to include.
     */
    @GET("users")
    @Headers("Accept-Version: 2")
    suspend fun getCardsAndFeaturedProfiles(@Query("mode") mode: String, @Query("limit") limit: Int, @Query("fetchCards") fetchCards: Boolean, @Query("fetchFeaturedProfiles") fetchFeaturedProfiles: Boolean): Response<UserRecommendationsDto>

}
