/*
 * Supplies SQL that deletes the matches row whose id equals the one bound parameter, reused
 * through SharedSQLiteStatement acquire and release.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteMatchByIdStatement extends SharedSQLiteStatement {
  public DeleteMatchByIdStatement(RoomDatabase database) {
    super(database);
  }

  public String createQuery() {
    return "DELETE FROM matches where id = ?";
  }
}
