/*
 * Supplies SQL that deletes every matches row whose match_cognitoUserId equals parameter 1;
 * MatchesDaoImpl.deleteMatchesById binds that value, and one call can remove several rows.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteMatchesByCognitoIdStatement extends SharedSQLiteStatement {
  public DeleteMatchesByCognitoIdStatement(RoomDatabase database) {
    super(database);
  }

  public String createQuery() {
    return "DELETE FROM matches where match_cognitoUserId = ?";
  }
}
