/*
 * Supplies Room a shared statement deleting the likes row whose id equals the single bound
 * parameter, placeholder index 1.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLikeByIdStatement extends SharedSQLiteStatement {
    public DeleteLikeByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM likes where id = ?";
        return query;
    }
}
