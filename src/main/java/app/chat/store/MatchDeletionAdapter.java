/*
 * Deletes a UserMatchesModel's row from matches by its id; MatchesDaoImpl.deleteMatches runs it
 * over a whole list through handleMultiple.
 */
package app.chat.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.chat.model.UserMatchesModel;

public final class MatchDeletionAdapter extends EntityDeletionOrUpdateAdapter<UserMatchesModel> {
  public MatchDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  public String createQuery() {
    return "DELETE FROM `matches` WHERE `id` = ?";
  }

  public void bind(SupportSQLiteStatement stmt, UserMatchesModel value) {
    // bindLong is the only integer bind, so the int id is widened; no other field of the model
    // affects which row is deleted.
    stmt.bindLong(1, (long) value.getId());
  }
}
