package com.galleren.android.api

import app.util2.RemoteConfigUtils
import com.galleren.android.recommender.data.dto.UserRecommendationsDto
import f9.e_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import unnamed.getRemoteString
import wa.g_2

interface RecommendationUserService {

    companion object {
        val baseUrl: String = run {
            // ensures RemoteConfigUtils is initialized
            val defaults = RemoteConfigUtils.defaults
            val remoteConf =
                e_2.c().b(g_2::class.java).d()
            val baseUrl =
                remoteConf.getRemoteString("prod_recommender_api")
            baseUrl.ifEmpty { "https://rest.service.example/recommender-api/" }
        }
    }

    @GET("users")
    @Headers("Accept-Version: 2")
    suspend fun getCardsAndFeaturedProfiles(@Query("mode") mode: String, @Query("limit") limit: Int, @Query("fetchCards") fetchCards: Boolean, @Query("fetchFeaturedProfiles") fetchFeaturedProfiles: Boolean): Response<UserRecommendationsDto>

}
