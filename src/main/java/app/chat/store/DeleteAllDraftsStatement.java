/*
 * Supplies the SQL that removes every row of draft_messages; SharedSQLiteStatement caches the
 * compiled form and hands it out through acquire and release.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDraftsStatement extends SharedSQLiteStatement {
  public DeleteAllDraftsStatement(RoomDatabase database) {
    super(database);
  }

  public String createQuery() {
    return "DELETE FROM draft_messages";
  }
}
