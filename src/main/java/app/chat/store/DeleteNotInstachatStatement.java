/*
 * Holds one shared DELETE that removes conversations whose type is not LIKE 'instachat'; rows with
 * NULL type are kept, because NOT LIKE on NULL is not true.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNotInstachatStatement extends SharedSQLiteStatement {
    public DeleteNotInstachatStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM conversations WHERE type NOT LIKE 'instachat'";
    }
}
