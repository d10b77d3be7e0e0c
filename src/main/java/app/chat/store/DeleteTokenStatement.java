/*
 * Holds one shared DELETE that removes every token row for the bound conversationId; binding NULL
 * deletes nothing.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTokenStatement extends SharedSQLiteStatement {
    public DeleteTokenStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from conversation_token where conversationId = ?";
    }
}
