/*
 * Supplies a reusable Room statement that deletes the locations rows whose time equals its one
 * bound argument.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocationDeleteStatement extends SharedSQLiteStatement {
    public LocationDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM locations where time = ?";
    }
}
