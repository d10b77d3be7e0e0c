/*
 * Declares the Retrofit auth endpoints: social logins, credential submission, adding and verifying
 * email or phone attributes, SMS confirmation and spotted sign-up, with BASE_URL fixed once from
 * remote config. Attribute calls take the Authorization value from the caller and send it
 * unchanged. Several pairs share one path and differ only in body type or in a hard-coded
 * mustSetPassword=true query, so the server can tell them apart by those alone.
 */
package com.galleren.android.api

import com.galleren.android.aws.models.VerifyAccountModel
import com.galleren.android.aws.models.VerifyCustomSmsModel
import com.galleren.android.login.models.AuthModel
import com.galleren.android.login.models.Credentials
import app.signup.SignUpWithSpottedBody
import app.signup.SignUpWithSpottedResponse
import e7.AddEmailRequest
import e7.AddPhoneNumberRequest
import e7.VerifyEmailRequest
import j7.AddEmailSpottedRequest
import j7.PhoneNumberModel
import j7.VerifyEmailSpottedRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import unnamed.AnalyticsTracker
import app.util2.RemoteConfigUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface DuaAuthService {
    companion object {
        val BASE_URL: String

        init {
            // Reading the defaults first initialises their holder class.
            RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // If the remote value is empty, the default map entry for prod_auth_api is used.
            BASE_URL = AnalyticsTracker.getConfigString(remoteConfig, "prod_auth_api").ifEmpty {
                RemoteConfigUtils.CONFIG_DEFAULTS["prod_auth_api"].toString()
            }
        }
    }

    /**
     * The Facebook login body is read as Any. loginWithGoogle returns Response<Void>, whose body
     * is always null, so only its status is usable.
     */
    @POST("fb")
    suspend fun loginWithFacebook(@Body model: AuthModel): Response<Any>

    @POST("google")
    suspend fun loginWithGoogle(@Body model: AuthModel): Response<Void>

    @POST("credentials")
    suspend fun sendEmailCredentialsBeforeLogin(@Body model: Credentials): Response<ResponseBody>

    @POST("account-attributes/email")
    suspend fun addEmail(
        @Body model: AddEmailRequest,
        @Header("Authorization") authHeader: String
    ): Response<ResponseBody>

    @POST("account-attributes/email/verified")
    suspend fun verifyEmail(
        @Body model: VerifyEmailRequest,
        @Header("Authorization") authHeader: String
    ): Response<ResponseBody>

    /**
     * Uses the same path as addEmail, and only the body type, AddEmailSpottedRequest, differs.
     */
    @POST("account-attributes/email")
    suspend fun addEmailSpotted(
        @Body model: AddEmailSpottedRequest,
        @Header("Authorization") authHeader: String
    ): Response<ResponseBody>

    @POST("account-attributes/phone")
    suspend fun addPhoneNumberSpotted(
        @Body model: PhoneNumberModel,
        @Header("Authorization") authHeader: String
    ): Response<ResponseBody>

    /**
     * Unlike verifyEmail, this adds mustSetPassword=true and sends a VerifyEmailSpottedRequest.
     */
    @POST("account-attributes/email/verified?mustSetPassword=true")
    suspend fun verifyEmailSpotted(
        @Body model: VerifyEmailSpottedRequest,
        @Header("Authorization") authHeader: String
    ): Response<ResponseBody>

    @POST("account-attributes/phone")
    suspend fun addPhoneNumber(
        @Body model: AddPhoneNumberRequest,
        @Header("Authorization") authHeader: String
    ): Response<ResponseBody>

    /**
     * Reuses the VerifyEmailRequest body type for phone verification.
     */
    @POST("account-attributes/phone/verified")
    suspend fun verifyPhoneNumber(
        @Body model: VerifyEmailRequest,
        @Header("Authorization") authHeader: String
    ): Response<ResponseBody>

    @POST("account-attributes/phone/verified?mustSetPassword=true")
    suspend fun verifyPhoneNumberSpotted(
        @Body model: VerifyEmailSpottedRequest,
        @Header("Authorization") authHeader: String
    ): Response<ResponseBody>

    /**
     * Both SMS confirmations post to phone without an Authorization header, and only their body
     * types tell them apart.
     */
    @POST("phone")
    suspend fun confirmSignUpCustomSms(@Body model: VerifyAccountModel): Response<ResponseBody>

    @POST("phone")
    suspend fun confirmForgotCustomSms(@Body model: VerifyCustomSmsModel): Response<ResponseBody>

    @POST("spotted")
    suspend fun signUpWithSpotted(@Body model: SignUpWithSpottedBody): Response<SignUpWithSpottedResponse>
}
