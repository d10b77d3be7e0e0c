/*
 * Declares Retrofit endpoints for purchase verification, premium offers and the don't-let-go offer
 * check, all resolved against a base URL that the companion object reads once from Firebase Remote
 * Config. Each call is a suspend function returning Retrofit's Response, so HTTP error codes
 * arrive as unsuccessful responses for the caller to inspect instead of as exceptions.
 */
package com.galleren.android.api

import app.data.models.PlayStorePurchaseBody
import app.data.models.VerifiedPaymentResponse
import app.util2.RemoteConfigUtils
import com.galleren.android.home.models.DontLetGoOfferAvailableResponseModel
import com.galleren.android.premium_subscription.models.PremiumOfferModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.getRemoteString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface PurchasesService {

    companion object {
        /**
         * Computed once, on first access to the companion; if the remote value is empty, the
         * bundled default for the same key is used instead.
         */
        val baseUrl: String = run {
            // ensures RemoteConfigUtils is initialized
            val defaults = RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConf =
                FirebaseRemoteConfig.getInstance()
            val baseUrl =
                remoteConf.getRemoteString("prod_in_app_purchases_api")
            baseUrl.ifEmpty { RemoteConfigUtils.CONFIG_DEFAULTS["prod_in_app_purchases_api"].toString() }
        }
    }

    @POST("consumables")
    suspend fun verifyConsumable(@Query("mode") mode: String, @Body verifyModel: PlayStorePurchaseBody): Response<VerifiedPaymentResponse>

    @GET("offers/{offer_id}")
    suspend fun getPremiumOfferById(@Path("offer_id") offerId: String,@Query("mode") mode: String): Response<PremiumOfferModel>

    @POST("subscriptions/android")
    suspend fun verifySubscription(@Query("mode") mode: String, @Body verifyModel: PlayStorePurchaseBody): Response<VerifiedPaymentResponse>

    @GET("get")
    suspend fun getDontLetGoInfo(@Query("mode") mode: String): Response<DontLetGoOfferAvailableResponseModel>

}
