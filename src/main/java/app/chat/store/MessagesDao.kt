/*
 * Room access to cached chat messages, stored per conversation. Writes replace rows on key
 * conflict. updateData refreshes one conversation's rows, and queries page through history or pick
 * out failed sends in a time window.
 */
package app.chat.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galleren.android.chat.model.MessageModel

@Dao
interface MessagesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(messages: List<MessageModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: MessageModel)

    /**
     * Only the first message's conversationId is cleared, so the list is expected to hold a single
     * conversation; rows of any other conversation in the list are added without their old rows
     * being removed.
     */
    @Transaction
    suspend fun updateData(newMessages: List<MessageModel>) {
        val conversationId = newMessages.firstOrNull()?.conversationId ?: ""
        deleteById(conversationId)
        insertAll(newMessages)
    }

    @Query("DELETE FROM messages WHERE conversationId = :conversationId")
    suspend fun deleteById(conversationId: String)

    @Query("DELETE FROM messages where localId = :localId")
    suspend fun deleteByLocalId(localId: String)

    @Query("DELETE FROM messages")
    suspend fun deleteAll()

    /**
     * Returns at most 20 messages strictly older than time, newest first. Passing the oldest time
     * of the previous page fetches the next older page.
     */
    @Query("SELECT * FROM messages WHERE conversationId=:conversationId and time < :time order BY time DESC LIMIT 20")
    fun getRecentMessages(time: Long, conversationId: String): ArrayList<MessageModel>

    /**
     * Both bounds are exclusive, so a message whose time equals start or end is left out.
     */
    @Query("SELECT * FROM messages WHERE conversationId = :conversationId and time > :start and time < :end and hasFailed=1")
    fun getFailedMessages(start: Long, conversationId: String, end: Long): ArrayList<MessageModel>

}
