/*
 * Supplies Room a shared, reusable statement that deletes every row of the tag_types table when
 * acquired and executed.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllTagTypesStatement extends SharedSQLiteStatement {
    public DeleteAllTagTypesStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM tag_types";
        return query;
    }
}
