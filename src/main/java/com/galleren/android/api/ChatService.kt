/*
 * Declares the Retrofit chat endpoints for conversations, message paging and sending, instachat
 * messages, message likes and seen state, with BASE_URL fixed once from remote config at companion
 * initialisation. Most conversation calls pin an Accept-Version header: 4 for message and
 * single-conversation calls, 2 for the recent list. Changing one changes the response shape the
 * server may send. Several paths hard-code mode=love in the query string, while getConversations
 * takes mode as a parameter that defaults to the same value.
 */
package com.galleren.android.api

import com.galleren.android.chat.model.MessageModel
import com.galleren.android.chat.model.SingleConversationResponseBody
import app.social.ConversationsResponse
import app.social.IncomingCallsBody
import app.social.MessagesResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.AnalyticsTracker
import app.util2.RemoteConfigUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface ChatService {
    companion object {
        val BASE_URL: String

        init {
            // Reading the defaults first initialises their holder class.
            RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // If the remote value is empty, the default map's entry for prod_chat_api is used
            // instead.
            BASE_URL = AnalyticsTracker.getConfigString(remoteConfig, "prod_chat_api").ifEmpty {
                RemoteConfigUtils.CONFIG_DEFAULTS["prod_chat_api"].toString()
            }
        }
    }

    @GET("conversations/{conversationId}/messages")
    @Headers("Accept-Version: 4")
    suspend fun getMessages(
        @Header("conversation-token") conversationToken: String?,
        @Path("conversationId") conversationId: String,
        @Query("limit") limit: Int?,
        @Query("next-cursor") nextCursor: String?,
        @Query("previous-cursor") previousCursor: String?
    ): Response<MessagesResponse>

    /**
     * Looks up one conversation by its id, and here the conversation-token header is non-null,
     * unlike in getMessages.
     */
    @GET("conversations/{conversationId}?mode=love")
    @Headers("Accept-Version: 4")
    suspend fun getConversationByConversationId(
        @Header("conversation-token") conversationToken: String,
        @Path("conversationId") conversationId: String
    ): Response<SingleConversationResponseBody>

    /**
     * Returns the same response type as the by-id lookup, but is keyed by a cognitoUserId in the
     * path.
     */
    @GET("conversations/users/{cognitoUserId}?mode=love")
    @Headers("Accept-Version: 4")
    suspend fun getConversationByUserId(
        @Header("conversation-token") conversationToken: String,
        @Path("cognitoUserId") cognitoUserId: String
    ): Response<SingleConversationResponseBody>

    /**
     * Only limit and the two cursors lack defaults, so Kotlin callers must pass them, even as
     * null. Null filters are left out of the query string.
     */
    @GET("conversations/recent")
    @Headers("Accept-Version: 2")
    suspend fun getConversations(
        @Query("filter") filter: String? = null,
        @Query("mode") mode: String? = "love",
        @Query("limit") limit: Int?,
        @Query("next-cursor") nextCursor: String?,
        @Query("previous-cursor") previousCursor: String?,
        @Query("is-instachat") instachat: Boolean? = null,
        @Query("filter-sent") filter_sent: Boolean? = null,
        @Query("filter-received") filter_received: Boolean? = null,
    ): Response<ConversationsResponse>

    /**
     * Posts to an existing conversationId, while sendMessageForFirstTime below posts by userId and
     * carries no conversation token.
     */
    @POST("conversations/{conversationId}/messages?mode=love")
    @Headers("Accept-Version: 4")
    suspend fun sendMessage(
        @Header("conversation-token") conversationToken: String?,
        @Path("conversationId") conversationId: String,
        @Body param: Map<String, String?>
    ): Response<MessageModel>

    @POST("conversations/users/{userId}/messages?mode=love")
    @Headers("Accept-Version: 4")
    suspend fun sendMessageForFirstTime(
        @Path("userId") userId: String,
        @Body param: Map<String, String?>
    ): Response<MessageModel>

    /**
     * Has no Accept-Version header, unlike the neighbouring conversation calls, and reads the body
     * as a MessageModel.
     */
    @POST("conversations/video-calls/{userId}/incomming-calls?mode=love")
    suspend fun allowDisallowVideoCalls(
        @Path("userId") userId: String,
        @Body incomingCallsBody: IncomingCallsBody
    ): Response<MessageModel>

    @GET("messages/{id}")
    suspend fun getMessageById(
        @Path("id") id: String?
    ): Response<MessageModel>

    /**
     * Instachat sends take non-null map values and set no mode or version, unlike sendMessage.
     */
    @POST("conversations/types/instachat/{conversationId}/messages")
    suspend fun sendInstaChatMessage(
        @Path("conversationId") conversationId: String,
        @Body param: Map<String, String>
    ): Response<MessageModel>

    @DELETE("conversations/types/instachat/{conversationId}")
    suspend fun deleteInstaChat(
        @Path("conversationId") conversationId: String
    ): Response<ResponseBody>

    /**
     * A POST to is-liked adds the like, and deleteLikeMessageById sends a DELETE to the same path
     * to remove it.
     */
    @Headers("Accept-Version: 4")
    @POST("conversations/{conversationId}/messages/{messageId}/is-liked")
    suspend fun likeMessageById(
        @Header("conversation-token") conversationToken: String?,
        @Path("conversationId") conversationId: String,
        @Path("messageId") messageId: String?
    ): Response<ResponseBody>

    @DELETE("conversations/{conversationId}/messages/{messageId}/is-liked")
    @Headers("Accept-Version: 4")
    suspend fun deleteLikeMessageById(
        @Header("conversation-token") conversationToken: String?,
        @Path("conversationId") conversationId: String,
        @Path("messageId") messageId: String?
    ): Response<ResponseBody>

    /**
     * Response<Void> means only the status matters. A null value is left out of the query.
     */
    @POST("conversations/{conversationId}/seen")
    suspend fun makeMessageSeen(
        @Path("conversationId") conversationId: String,
        @Query("value") value: Boolean?
    ): Response<Void>
}
