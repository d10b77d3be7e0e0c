/*
 * Holds the parameterless SQL that deletes every row of matches, compiled once and reused by
 * SharedSQLiteStatement between acquire and release.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllMatchesStatement extends SharedSQLiteStatement {
  public DeleteAllMatchesStatement(RoomDatabase database) {
    super(database);
  }

  public String createQuery() {
    return "DELETE FROM matches";
  }
}
