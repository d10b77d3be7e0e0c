/*
 * Supplies Room a shared statement deleting every likes row whose like_cognitoUserId equals the
 * single value bound at placeholder index 1.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLikesByUserIdStatement extends SharedSQLiteStatement {
    public DeleteLikesByUserIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM likes where like_cognitoUserId = ?";
        return query;
    }
}
