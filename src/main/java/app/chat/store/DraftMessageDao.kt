/*
 * Room access to message drafts: insert or overwrite a draft, read one conversation's draft, or
 * delete every draft.
 */
package app.chat.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galleren.android.chat.model.MessageDraftModel

@Dao
interface DraftMessageDao {
                            /**
                             * REPLACE makes an insert with an existing primary key overwrite the
                             * stored draft.
                             */
                            @Insert(onConflict = OnConflictStrategy.REPLACE)
                            suspend fun insertDraft(matches: MessageDraftModel)

                            @Query("DELETE FROM draft_messages")
                            suspend fun deleteAllDrafts()

                            @Query("SELECT * FROM draft_messages where conversationId = :conversationId limit 1")
                            fun getDraft(conversationId: String): MessageDraftModel
}
