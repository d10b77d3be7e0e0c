/*
 * Maps a MessageDraftModel onto an upsert of draft_messages: createQuery gives the SQL and bind
 * fills its two parameters, conversationId at 1 and content at 2.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.chat.model.MessageDraftModel;

public final class DraftInsertionAdapter extends EntityInsertionAdapter<MessageDraftModel> {
  public DraftInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  public String createQuery() {
    return "INSERT OR REPLACE INTO `draft_messages` (`conversationId`,`content`) VALUES (?,?)";
  }

  public void bind(SupportSQLiteStatement stmt, MessageDraftModel value) {
    // Each field goes through bindNull when null, since bindString rejects null; a draft with null
    // content still writes its row.
    if (value.getConversationId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getConversationId());
    }
    if (value.getContent() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getContent());
    }
  }
}
