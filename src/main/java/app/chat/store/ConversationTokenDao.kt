/*
 * Room access to the conversation_token table: a ConversationToken is inserted, replacing any row
 * with the same key, and the table can be cleared.
 */
package app.chat.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galleren.android.chat.model.ConversationToken

@Dao
interface ConversationTokenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(conversationToken: ConversationToken)

    @Query("delete from conversation_token")
    suspend fun deleteAll()
}
