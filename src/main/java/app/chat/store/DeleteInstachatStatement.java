/*
 * Holds one shared DELETE that removes conversations whose type is LIKE 'instachat', ignoring
 * ASCII case; rows with NULL type survive.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteInstachatStatement extends SharedSQLiteStatement {
    public DeleteInstachatStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM conversations WHERE type LIKE 'instachat'";
    }
}
