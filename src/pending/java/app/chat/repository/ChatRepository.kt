package app.chat.repository

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.response.ApiOutcome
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

class ChatRepository(
    val matchesDao: MatchesDao,
    private val draftDao: DraftMessageDao,
    val conversationsDao: ConversationsDao,
    val webSocketTokenDao: ConversationTokenDao,
    val messagesDao: MessagesDao,
    private val privateService: UserService,
    private val chatService: ChatService,
    private val reportService: ReportService,
    private val ioDispatcher: CoroutineDispatcher,
    private val externalScope: CoroutineScope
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
            val conversationModel = dbConversationData.copy(userId)
            conversationModel.lastMessageText = dbMessage.content
            conversationModel.lastMessageSender = dbMessage.senderUserId
            conversationModel.lastMessageTime = dbMessage.time
            conversationModel.lastMessageType = dbMessage.type
            conversationModel.seen = 1
            conversationModel.flagB = dbMessage.hasFailed

            val broadcastNewConversationIntent =
                Intent("new_conversation_broadcast_filter")
            // Restricting the intent to this app's package keeps the broadcast from reaching other
            // apps' receivers.
            broadcastNewConversationIntent.setPackage(DuaApplication.instance.packageName)
            broadcastNewConversationIntent.putExtra(
                "new_conversation_model",
                ConversationWebSocketModel(
                    event = "chat.newMessage",
                    data = ConversationData(conversationModel, dbMessage = dbMessage)
                )
            )
            DuaApplication.instance.sendBroadcast(broadcastNewConversationIntent)
        }
    }

    suspend fun deleteMatchByUserId(matchUserId: String?) {
        withContext(ioDispatcher) {
            // The write runs in externalScope, so it keeps going if the calling coroutine is
            // cancelled. join() still makes the caller wait until it finishes.
            externalScope.launch {
                matchesDao.deleteMatchesById(matchUserId)
            }.join()
        }
    }

    /**
     * Same externalScope-and-join pattern as deleteMatchByUserId, so the write outlives a
     * cancelled caller.
     */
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
        // This runs on the caller's context, not on ioDispatcher, and is not shielded by
        // externalScope.
        webSocketTokenDao.insert(token)
    }

    /**
     * These deletes run one after another on the caller's context. If the caller is cancelled
     * partway through, the later tables stay uncleared.
     */
    suspend fun cleanData() {
        matchesDao.deleteAllMatches()
        // Both conversation deletes are needed to remove insta and non-insta chats alike.
        conversationsDao.deleteNonInstaChats()
        conversationsDao.deleteInstaChats()
        messagesDao.deleteAll()
        webSocketTokenDao.deleteAll()
        draftDao.deleteAllDrafts()
    }

    fun makeMessageSeen(conversationId: String?, isInstaMeet: Boolean?): LiveData<ApiOutcome<String>> =
        liveData<ApiOutcome<String>>(Dispatchers.IO) {
            // With a null conversationId, the LiveData finishes without emitting anything, not
            // even Loading.
            if (conversationId == null) {
                return@liveData
            }
            emit(ApiOutcome.Loading)
            try {
                val response = chatService.makeMessageSeen(conversationId, isInstaMeet)
                if (response.isSuccessful) {
                    emit(ApiOutcome.Success("response.body()!!"))
                } else {
                    // Every unsuccessful response becomes the same generic error, and the status
                    // code is not passed on.
                    emit(ApiOutcome.Error(Exception("Error")))
                }
            } catch (e: Exception) {
                // Exceptions thrown by the call are emitted as Error instead of escaping the
                // liveData block.
                e.printStackTrace()
                emit(ApiOutcome.Error(e))
            }
        }
}
