/*
 * Holds one shared, compiled DELETE that removes every conversation with the bound userId; binding
 * NULL matches no row.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByUserIdStatement extends SharedSQLiteStatement {
    public DeleteByUserIdStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM conversations where userId = ?";
    }
}
