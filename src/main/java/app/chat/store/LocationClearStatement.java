/*
 * Supplies a reusable Room statement that deletes every row of the locations table, used by the
 * DAO's deleteAll path.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocationClearStatement extends SharedSQLiteStatement {
    public LocationClearStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM locations";
    }
}
