/*
 * Declares the Retrofit calls for the users API: the current user's profile, pictures, filters and
 * location, likes, matches and interactions, Instagram linking, tags, communities, verification
 * and account deletion. The base URL is read from Firebase Remote Config once, when the companion
 * is first touched, and falls back to the bundled default when empty. Some calls fix mode=love in
 * the path while others take mode as a parameter, and every relative path resolves against that
 * base URL.
 */
package com.galleren.android.api

import app.data.models.FilterResponse
import app.data.models.InteractionsBodyLikedYou
import app.data.models.MatchesResponse
import app.models.UpdateImagesResponse
import app.signup.CommunitySignUpRequest
import app.social.CountResponse
import app.social.UserLikesResponse
import app.social.UserMatchesResponse
import app.util2.RemoteConfigUtils
import com.galleren.android.base.models.AccountModel
import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.base.models.Filter
import com.galleren.android.base.models.TagsResponse
import com.galleren.android.base.models.UpdateTagsModel
import com.galleren.android.base.models.UpdateTagsResponse
import com.galleren.android.base.models.UserModel
import com.galleren.android.change_location.models.LocationModel
import com.galleren.android.change_location.models.LocationModelUpdateResponse
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.disabled.models.MarkReasonsAsResolvedRequestModel
import com.galleren.android.disabled.models.MarkReasonsAsResolvedResponseModel
import com.galleren.android.home.models.BoostResponseModel
import com.galleren.android.home.models.InteractionBody
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.home.models.ReferralResponse
import com.galleren.android.image_verification.models.ImageVerificationSubmitResponse
import com.galleren.android.image_verification.models.SubmitImageModel
import com.galleren.android.instagram.models.ConnectInstagram
import com.galleren.android.instagram.models.InstagramMediaResponse
import com.galleren.android.profile_new.editprofile.zodiac_sign.ZodiacSignRequestModel
import com.galleren.android.profile_new.models.UpdateUserResponse
import com.galleren.android.signup.models.ImageVerificationModel
import com.galleren.android.signup.models.VerifiedImageModel
import location.LocationSearchItem
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.getRemoteString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface UserService {

    companion object {
        /**
         * Uses the prod_users_api key; because it is a val, later Remote Config fetches do not
         * change it for the life of the process.
         */
        val baseUrl: String = run {
            // ensures RemoteConfigUtils is initialized
            val defaults = RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConf =
                FirebaseRemoteConfig.getInstance()
            val baseUrl =
                remoteConf.getRemoteString("prod_users_api")
            baseUrl.ifEmpty { RemoteConfigUtils.CONFIG_DEFAULTS["prod_users_api"].toString() }
        }
    }

    @GET("users/current?mode=love")
    suspend fun getUserProfile(): Response<UserModel>

    /**
     * JvmSuppressWildcards keeps the Java signature as Map<String, Object> instead of a wildcard
     * type, which Retrofit needs in order to choose a body converter for the map.
     */
    @JvmSuppressWildcards
    @PUT("users/current?mode=love")
    suspend fun updateUserPictures(@Body param: Map<String, @JvmSuppressWildcards Any>): Response<UpdateImagesResponse>

    /**
     * Position is inserted into the path as text, and Path values are URL-encoded by default.
     */
    @DELETE("users/current/pictures/{position}?mode=love")
    suspend fun deletePicture(@Path("position") position: Int): Response<ResponseBody>

    /**
     * Sends to the same PUT endpoint as updateUserPictures; only the parsed response type differs.
     */
    @JvmSuppressWildcards
    @PUT("users/current?mode=love")
    suspend fun updateUserProfile(@Body param: Map<String, @JvmSuppressWildcards Any>): Response<UpdateUserResponse>

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody set to true is used to send the list map.
     */
    @JvmSuppressWildcards
    @HTTP(method = "DELETE", path = "pictures/verification", hasBody = true)
    suspend fun deleteVerifiedPicture(@Body body: Map<String, List<String>>): Response<ResponseBody>

    @GET("accounts/current")
    suspend fun getUserAccountInfo(): Response<AccountModel>

    /**
     * Overloads the no-argument getUserProfile; the userId path segment selects another user, and
     * the response is read as RecommendedUserModel.
     */
    @GET("users/{userId}?mode=love")
    suspend fun getUserProfile(@Path("userId") userId: String): Response<RecommendedUserModel>

    @GET("recommendations")
    suspend fun getUserRecommended(@Query("mode") mode: String, @Query("limit") limit: Int): Response<List<RecommendedUserModel>>

    /**
     * The Filter object is sent as the request body of a PUT, with mode fixed to love in the path.
     */
    @JvmSuppressWildcards
    @PUT("users/current/filter?mode=love")
    suspend fun updateFiltersUser(@Body filter: Filter): Response<FilterResponse>

    @POST("interactions?mode=love")
    suspend fun interactUser(@Body interactionsBody: InteractionBody): Response<MatchesResponse>

    /**
     * Retrofit omits query parameters whose value is null, so a first page can pass null for both
     * cursors and for filter; mode defaults to love, and the header requests version 2.
     */
    @GET("matches")
    @Headers("Accept-Version: 2")
    suspend fun getMatches(
        @Query("filter") filter: String? = null,
        @Query("mode") mode: String = "love",
        @Query("limit") limit: Int?,
        @Query("next-cursor") nextCursor: String?,
        @Query("previous-cursor") previousCursor: String?
    ): Response<UserMatchesResponse>

    /**
     * Posts to the same interactions endpoint as interactUser, with a different body type.
     */
    @POST("interactions?mode=love")
    suspend fun interactUserLikedYou(@Body interactionsBody: InteractionsBodyLikedYou): Response<MatchesResponse>

    /**
     * Void means any response body is ignored, so only the status carries meaning.
     */
    @DELETE("matches/users/{userId}?mode=love")
    suspend fun unMatch(@Path("userId") userId: String): Response<Void>

    @GET("interactions/likes-count?mode=love")
    suspend fun getUserLikeYouCount(): Response<CountResponse>

    /**
     * Returns the list directly rather than a Response, so Retrofit throws an HttpException on a
     * non-2xx status instead of returning an unsuccessful response.
     */
    @GET("world-cities")
    suspend fun searchCities(@Query("search-term") searchTerm: String): List<LocationSearchItem>

    /**
     * Version 2 of this endpoint is requested through the header; type and mode go in the query,
     * and the coordinates map is the request body.
     */
    @JvmSuppressWildcards
    @Headers("Accept-Version: 2")
    @POST("users/current/location")
    suspend fun setLocation(@Query("mode") mode: String, @Query("type") type: String, @Body coordinates: Map<String, @JvmSuppressWildcards Any>): Response<LocationModelUpdateResponse>

    /**
     * Neither call sends a body: deletion uses DELETE on users/current, while deactivation is a
     * POST to a separate path.
     */
    @DELETE("users/current")
    suspend fun deleteUserProfile(): Response<ResponseBody>

    @POST("users/deactivate/current")
    suspend fun deactivateUserProfile(): Response<ResponseBody>

    @POST("users/current?mode=love")
    suspend fun createUserProfile(@Body recommendedUser: CommunitySignUpRequest): Response<ResponseBody>

    /**
     * Requests version 3 of the likes response; a null limit or null cursors are left out of the
     * query.
     */
    @GET("interactions/likes")
    @Headers("Accept-Version: 3")
    suspend fun getUserLikes(
        @Query("mode") mode: String,
        @Query("limit") limit: Int?,
        @Query("next-cursor") nextCursor: String?,
        @Query("previous-cursor") previousCursor: String?
    ): Response<UserLikesResponse>

    /**
     * The cognitoId argument fills the cognitoUserId path segment.
     */
    @GET("instagram/media/{cognitoUserId}")
    suspend fun getInstagramMedia(@Path("cognitoUserId") cognitoId: String, @Query("limit") limit: Int): Response<InstagramMediaResponse>

    @POST("instagram/reconnect")
    suspend fun reconnectInstagram(@Body connect: ConnectInstagram): Response<ResponseBody>

    @POST("instagram/connect")
    suspend fun connectInstagram(@Body connect: ConnectInstagram): Response<ResponseBody>

    @POST("instagram/disconnect")
    suspend fun disconnectInstagram(): Response<ResponseBody>

    @POST("user-tags?mode=love")
    suspend fun updateUserTags(@Body updateTagsBody: UpdateTagsModel): Response<UpdateTagsResponse>

    @GET("tags")
    suspend fun getTags(@Query("lang") lang: String, @Query("mode") mode: String): Response<TagsResponse>

    @GET("communities")
    suspend fun getCommunities(): Response<List<CommunityInfo>>

    @GET("communities/{id}")
    suspend fun getCommunityById(@Path("id") id: String): Response<CommunityInfo>

    @GET("world-cities/top-cities")
    suspend fun topCities(@Query("mode") mode: String): Response<MutableList<LocationModel>>

    @POST("interactions/{cognitoUserId}/undo")
    suspend fun undoInteraction(@Path("cognitoUserId") cognitoId: String, @Query("mode") mode: String): Response<ResponseBody>

    /**
     * The interaction id, not a user id, goes in the path, and the response is parsed as
     * UserLikesModel.
     */
    @POST("interactions/unblur/{interactionId}")
    suspend fun unblurProfile(@Path("interactionId") interactionId: String, @Query("mode") mode: String): Response<UserLikesModel>

    /**
     * The match is identified by an Int here, unlike the String ids used for users.
     */
    @POST("matches/{matchId}/seen")
    suspend fun seenMatch(@Path("matchId") matchId: Int): Response<Void>

    @POST("interactions/seen/{cognitoUserId}")
    suspend fun seenUserLike(@Path("cognitoUserId") cognitoUserId: String, @Query("mode") mode: String): Response<ResponseBody>

    @POST("users/boost")
    suspend fun boostProfile(@Query("mode") mode: String): Response<BoostResponseModel>

    @POST("referrals/current")
    suspend fun getReferral(): Response<ReferralResponse>

    @POST("disabled-users/reasons/resolved")
    suspend fun markReasonsAsResolved(@Body connect: MarkReasonsAsResolvedRequestModel): Response<MarkReasonsAsResolvedResponseModel>

    @POST("image-verification")
    suspend fun submitImageVerification(@Query("mode") mode: String, @Body body: SubmitImageModel): Response<ImageVerificationSubmitResponse>

    @POST("pictures/verification")
    suspend fun getImagesVerificationResults(@Body images: ImageVerificationModel): Response<VerifiedImageModel>

    @POST("user-review-requests")
    suspend fun userReviewRequest(): Response<ResponseBody>

    /**
     * Unit as the response type means any body is discarded, so callers rely on the status code.
     */
    @POST("profile-visits/{cognitoId}")
    suspend fun callProfileVisitedApi(@Path("cognitoId") cognitoUserId: String): Response<Unit>

    @POST("users/zodiac")
    suspend fun updateZodiacSign(@Body request: ZodiacSignRequestModel): Response<Unit>

}
