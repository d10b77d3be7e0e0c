/*
 * Supplies Room a reusable shared statement that deletes messages rows whose localId equals its
 * one bound argument; a NULL argument matches nothing.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByLocalIdStatement extends SharedSQLiteStatement {
    public DeleteByLocalIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM messages where localId = ?";
    }
}
