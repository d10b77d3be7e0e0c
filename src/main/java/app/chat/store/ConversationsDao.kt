/*
 * Room access to stored conversations, split by whether type matches 'instachat' under LIKE. Each
 * update method rebuilds one half inside a transaction: it reads that half's stored rows, copies
 * failure state onto incoming rows with matching ids, deletes the half and inserts the incoming
 * list. Other queries join conversations to their tokens, list rows by last message time, and
 * delete by id, by userId or together with token rows.
 */
package app.chat.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.ConversationToken

@Dao
interface ConversationsDao {
                            @Transaction
                            suspend fun updateConversationData(chats: List<ConversationModel>) {
        val nonInstaChats = getNonInstaChats()
        val convos = arrayListOf<ConversationModel>()

        nonInstaChats.forEach {
            if (it.hasFailed) { convos.add(it) }
        }

        // carry the flag and last message text over from stored conversations with the same id
        chats.forEach { convo ->
            convos.find { it.id == convo.id }?.let {
                // Only ids already stored with hasFailed keep it; new ids keep the incoming
                // values.
                convo.hasFailed = true
                convo.lastMessageText = it.lastMessageText
            }
        }

        // Stored failed rows whose id is absent from chats are not reinserted, so this delete
        // removes them.
        deleteNonInstaChats()

        // With REPLACE, if chats holds two rows with the same primary key, the later one wins.
        insertConversations(chats)
    }

                            @Transaction
                            suspend fun updateInstaChatData(chats: List<ConversationModel>) {
        // With currentTime 0, a row with lastMessageTime 1000 gives 1000 + 259200000 > 0, so every
        // insta chat with a nonnegative time is read.
        val instaChats = getInstaChatsSince(0L)
        val convos = arrayListOf<ConversationModel>()

        instaChats.forEach {
            if (it.hasFailed) { convos.add(it) }
        }

        // carry the flag and last message text over from stored conversations with the same id
        chats.forEach { convo ->
            convos.find { it.id == convo.id }?.let {
                convo.hasFailed = true
                convo.lastMessageText = it.lastMessageText
            }
        }

        deleteInstaChats()
        insertConversations(chats)
    }

                            @Insert(onConflict = OnConflictStrategy.REPLACE)
                            suspend fun insertConversations(chats: List<ConversationModel>)

                            @Insert(onConflict = OnConflictStrategy.REPLACE)
                            suspend fun insertConversation(chats: ConversationModel)

                            /**
                             * The LEFT JOIN keeps a conversation that has no token rows and maps
                             * it to a null token.
                             */
                            @Query("SELECT * FROM conversations LEFT JOIN conversation_token ON id = conversation_token.conversationId WHERE id = :conversationId")
                            fun getConversationWithTokens(conversationId: String): LinkedHashMap<ConversationModel, ConversationToken?>

                            /**
                             * Keeps rows where lastMessageTime plus the fixed offset exceeds
                             * currentTime, newest first; in SQLite, LIKE without wildcards matches
                             * 'instachat' case-insensitively.
                             */
                            @Query("SELECT * FROM conversations where type LIKE 'instachat' AND (lastMessageTime+259200000) > :currentTime order BY lastMessageTime DESC ")
                            fun getInstaChatsSince(currentTime: Long): ArrayList<ConversationModel>

                            @Transaction
                            suspend fun deleteConversationsByIds(ids: List<String>) {
        // Each string is matched against the userId column, not the conversation id.
        ids.forEach { deleteByUserId(it) }
    }

                            @Transaction
                            suspend fun deleteConversationDataById(id: String?) {
        // Both deletes commit together, so the conversation row and its token rows go in one step.
        deleteById(id)
        deleteConversationTokens(id)
    }

    /**
     * A row whose type is NULL matches neither LIKE nor NOT LIKE, so neither delete query removes
     * it.
     */
    @Query("DELETE FROM conversations WHERE type NOT LIKE 'instachat'")
                            suspend fun deleteNonInstaChats()

    @Query("DELETE FROM conversations WHERE type LIKE 'instachat'")
                            suspend fun deleteInstaChats()

    @Query("DELETE FROM conversations where userId = :id")
                            suspend fun deleteByUserId(id: String?)

    @Query("DELETE FROM conversations where id = :id")
                            suspend fun deleteById(id: String?)

    @Query("delete from conversation_token where conversationId = :id")
                            fun deleteConversationTokens(id: String?)

    @Query("SELECT * FROM conversations WHERE type NOT LIKE 'instachat' AND id=:conversationId LIMIT 1")
                            fun getConversationById(conversationId: String): ConversationModel?

                            @Query("SELECT * FROM conversations WHERE type NOT LIKE 'instachat' order BY lastMessageTime DESC")
                            fun getNonInstaChats(): ArrayList<ConversationModel>
}
