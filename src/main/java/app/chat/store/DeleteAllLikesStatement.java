/*
 * Supplies Room a shared, reusable statement that deletes every row of the likes table when
 * acquired and executed.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLikesStatement extends SharedSQLiteStatement {
    public DeleteAllLikesStatement(RoomDatabase database) {
        super(database);
    }


    @Override
    public String createQuery() {
        final String query = "DELETE FROM likes";
        return query;
    }
}
