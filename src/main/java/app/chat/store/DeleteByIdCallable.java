/*
 * Deletes one messages row by id as a Callable that returns Unit. It borrows the delete-by-id
 * shared statement held on a ConversationDaoImpl and runs it inside that DAO's database
 * transaction.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdCallable implements Callable {
    public final ConversationDaoImpl dao;
    public final String messageId;

    public DeleteByIdCallable(ConversationDaoImpl conversationDaoImpl, String messageId) {
        this.dao = conversationDaoImpl;
        this.messageId = messageId;
    }

    @Override
    public final Object call() throws Exception {
        ConversationDaoImpl conversationDaoImpl = this.dao;
        SharedSQLiteStatement deleteByIdStatement = conversationDaoImpl.deleteByIdStatement;
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
        String messageId = this.messageId;
        // A null id binds SQL NULL, and id = NULL matches no row.
        if (messageId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, messageId);
        }
        RoomDatabase roomDatabase = conversationDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            deleteByIdStatement.release(statement);
        }
    }
}
