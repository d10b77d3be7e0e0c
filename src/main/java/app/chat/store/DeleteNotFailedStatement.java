/*
 * Supplies Room a reusable shared statement that deletes a conversation's messages whose hasFailed
 * is 0, with conversationId as its only argument.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNotFailedStatement extends SharedSQLiteStatement {
    public DeleteNotFailedStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM messages where conversationId = ? and hasFailed = 0";
    }
}
