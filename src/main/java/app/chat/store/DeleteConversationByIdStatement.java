/*
 * Holds one reusable Room delete statement that removes the conversations row whose id is bound to
 * its single placeholder.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteConversationByIdStatement extends SharedSQLiteStatement {
    public DeleteConversationByIdStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM conversations where id = ?";
    }
}
