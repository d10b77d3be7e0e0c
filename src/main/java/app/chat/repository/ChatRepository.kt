/*
 * Connects chat screens to local DAO storage and to the remote chat, user and report services.
 * Local writes move onto ioDispatcher and run as jobs of externalScope, and each call waits for
 * its job to finish. Network work is handed to helper functions and request objects, which get
 * this repository and use its DAOs, services and dispatcher. Remote reads come back as cold Flows,
 * which do nothing until collected and run again on each collection. The companion turns a stored
 * message into a conversation update and sends it as a broadcast limited to this app's package.
 */
package app.chat.repository

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.response.ApiOutcome
import api.response.ApiResult
import app.social.ConversationsResponse
import app.social.MessageFilter
import com.galleren.android.chat.model.ConversationListResponseModel
import com.galleren.android.chat.model.LikedModelResponse
import com.galleren.android.chat.model.MessageModelResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.galleren.android.api.ChatService
import com.galleren.android.api.ReportService
import com.galleren.android.api.UserService
import com.galleren.android.application.DuaApplication
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.ConversationToken
import com.galleren.android.chat.model.ConversationWebSocketModel
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.chat.model.UserMatchesModel
import app.chat.store.ConversationTokenDao
import app.chat.store.ConversationsDao
import app.chat.store.DraftMessageDao
import app.chat.store.MatchesDao
import app.chat.store.MessagesDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helpers such as GetMessagesCoroutine and UnMatchFlowEmitter receive this whole instance, so they
 * can use every public constructor property; reportService is the only private one.
 */
class ChatRepository(
    val matchesDao: MatchesDao,
    val draftDao: DraftMessageDao,
    val conversationsDao: ConversationsDao,
    val webSocketTokenDao: ConversationTokenDao,
    val messagesDao: MessagesDao,
    val userService: UserService,
    val chatService: ChatService,
    private val reportService: ReportService,
    val ioDispatcher: CoroutineDispatcher,
    val externalScope: CoroutineScope
) {

    companion object {
        //broadcast new conversation
        @JvmStatic
        fun broadcastNewMessage(
            chatRepository: ChatRepository,
            dbConversationData: ConversationModel,
            dbMessage: MessageModel,
            userId: String
        ) {
            // The copy takes userId as its id; the fields below then overwrite its last-message
            // summary with values from dbMessage.
            val conversationModel = ConversationModel.copyWith(dbConversationData, id = userId)
            conversationModel.lastMessageText = dbMessage.content
            conversationModel.lastMessageSender = dbMessage.senderUserId
            conversationModel.lastMessageTime = dbMessage.time
            conversationModel.lastMessageType = dbMessage.type
            // seen is always set to 1, whatever the incoming message is; hasFailed is copied
            // straight from the message.
            conversationModel.seen = 1
            conversationModel.hasFailed = dbMessage.hasFailed

            val broadcastNewConversationIntent =
                Intent("new_conversation_broadcast_filter")
            // Giving the intent a package limits delivery to receivers in this application's
            // package.
            broadcastNewConversationIntent.setPackage(DuaApplication.instance.packageName)
            // The payload uses the web-socket event model with eventName chat.newMessage, and it
            // carries both the updated conversation and the message itself.
            broadcastNewConversationIntent.putExtra(
                "new_conversation_model",
                ConversationWebSocketModel(
                    eventName = "chat.newMessage",
                    data = ConversationData(conversationModel, message = dbMessage)
                )
            )
            // sendBroadcast returns at once, and receivers run later, so callers must not expect
            // them to have handled the update when this returns.
            DuaApplication.instance.sendBroadcast(broadcastNewConversationIntent)
        }
    }

    suspend fun deleteMatchByUserId(matchUserId: String?) {
        // The write runs on ioDispatcher inside externalScope. If the caller is cancelled, only
        // the wait at join stops; the launched delete still runs unless externalScope itself is
        // cancelled. The insert and delete methods below follow the same pattern.
        withContext(ioDispatcher) {
            externalScope.launch {
                matchesDao.deleteMatchesById(matchUserId)
            }.join()
        }
    }

    suspend fun deleteConversationByUserId(userId: String?) {
        withContext(ioDispatcher) {
            externalScope.launch {
                conversationsDao.deleteByUserId(userId)
            }.join()
        }
    }

    suspend fun deleteConversationById(conversationId: String?) {
        withContext(ioDispatcher) {
            externalScope.launch {
                conversationsDao.deleteConversationDataById(conversationId)
            }.join()
        }
    }

    suspend fun insertMatch(data: UserMatchesModel) {
        withContext(ioDispatcher) {
            externalScope.launch {
                matchesDao.insertMatch(data)
            }.join()
        }
    }

    suspend fun insertMessage(message: MessageModel) {
        withContext(ioDispatcher) {
            externalScope.launch {
                messagesDao.insert(message)
            }.join()
        }
    }

    suspend fun insertConversation(conversationModel: ConversationModel) {
        withContext(ioDispatcher) {
            externalScope.launch {
                conversationsDao.insertConversation(conversationModel)
            }.join()
        }
    }

    suspend fun insertWebSocketToken(token: ConversationToken) {
        // Unlike the other writes, this one neither switches dispatcher nor uses externalScope, so
        // it runs in the caller's context and is cancelled with the caller.
        webSocketTokenDao.insert(token)
    }

    suspend fun cleanData() {
        // The deletes run one after another in the caller's context. If one throws, the ones after
        // it do not run, so the local tables can be left partly cleared.
        matchesDao.deleteAllMatches()
        conversationsDao.deleteNonInstaChats()
        conversationsDao.deleteInstaChats()
        messagesDao.deleteAll()
        webSocketTokenDao.deleteAll()
        draftDao.deleteAllDrafts()
    }

    fun getConversationsWithTokens(conversationId: String): LinkedHashMap<ConversationModel, ConversationToken?> =
        conversationsDao.getConversationWithTokens(conversationId)

    fun getMessages(
        conversationToken: String?,
        conversationId: String,
        limit: Int?,
        beforeId: String?,
        afterId: String?
    ): Flow<ApiResult<ConversationListResponseModel>> =
        flow(GetMessagesCoroutine(this, conversationToken, conversationId, limit, beforeId, afterId))

    suspend fun sendMessage(conversationToken: String?, conversationId: String, params: Map<String, String?>): ApiResult<MessageModelResponse> =
        withContext(ioDispatcher) { sendMessage(this@ChatRepository, conversationToken, conversationId, params) }

    @Suppress("UNCHECKED_CAST")
    suspend fun sendInstaChatMessage(conversationId: String, premiumType: String?, params: Map<String, String?>): ApiResult<MessageModelResponse> =
        // Insta-chat messages carry only content and type, both set.
        withContext(ioDispatcher) { sendInstaChatMessage(this@ChatRepository, conversationId, params as Map<String, String>, premiumType) }

    suspend fun sendMessageForFirstTime(
        conversation: ConversationModel,
        params: Map<String, String?>,
        premiumType: String?,
        firstMessage: MessageModel
    ): ApiResult<MessageModelResponse> =
        withContext(ioDispatcher) { sendMessageForFirstTime(this@ChatRepository, conversation, params, premiumType, firstMessage) }

    fun unMatch(userId: String): Flow<ApiResult<String?>> =
        flow { UnMatchFlowEmitter(this@ChatRepository, userId).emitUnMatch(this) }

    fun deleteLikeMessage(conversationToken: String?, message: MessageModel): Flow<ApiResult<LikedModelResponse>> =
        flow(DeleteLikeMessageRequest(this, conversationToken, message))

    suspend fun deleteMessageByLocalId(localId: String) {
        // The request object is built and then invoked with (), which runs its work on
        // ioDispatcher.
        withContext(ioDispatcher) { DeleteMessageByLocalIdRequest(this@ChatRepository, localId)() }
    }

    fun getInstaChats(refresh: Boolean, messageFilter: MessageFilter?): Flow<ApiResult<ConversationsResponse>> =
        flow { instaChatSuspend(refresh, false, this@ChatRepository, null, null, messageFilter) }

    fun loadMoreInstaChats(nextCursor: String?, messageFilter: MessageFilter?): Flow<ApiResult<ConversationsResponse>> =
        flow { instaChatSuspend(false, false, this@ChatRepository, null, nextCursor, messageFilter) }

    fun makeMessageSeen(conversationId: String?, isInstaMeet: Boolean?): LiveData<ApiOutcome<String>> =
        liveData<ApiOutcome<String>>(Dispatchers.IO) {
            // A null conversationId ends the block before anything is emitted, so observers never
            // receive a value, not even Loading.
            if (conversationId == null) {
                return@liveData
            }
            emit(ApiOutcome.Loading)
            try {
                val response = chatService.makeMessageSeen(conversationId, isInstaMeet)
                if (response.isSuccessful) {
                    emit(ApiOutcome.Success("response.body()!!"))
                } else {
                    emit(ApiOutcome.Error(Exception("Error")))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emit(ApiOutcome.Error(e))
            }
        }
}
