/*
 * Supplies SQL that deletes the draft rows whose conversationId equals the single parameter, which
 * a caller must bind at index 1 before executing.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDraftByConversationStatement extends SharedSQLiteStatement {
  public DeleteDraftByConversationStatement(RoomDatabase database) {
    super(database);
  }

  public String createQuery() {
    return "DELETE FROM draft_messages where conversationId = ?";
  }
}
