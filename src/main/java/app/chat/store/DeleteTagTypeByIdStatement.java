/*
 * Supplies Room a shared statement deleting the tag_types row whose id equals the value bound at
 * placeholder index 1.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTagTypeByIdStatement extends SharedSQLiteStatement {
    public DeleteTagTypeByIdStatement(RoomDatabase database) {
        super(database);
    }
    @Override
    public String createQuery() {
        final String query = "DELETE FROM tag_types where id = ?";
        return query;
    }
}
