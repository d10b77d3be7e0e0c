/*
 * Runs the shared statement held in the holder's deleteNotInstachatStatement field once, inside a
 * database transaction, as a Callable that returns Unit.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllTagTypesCallable implements Callable<Unit> {
    public final ConversationDaoImpl holder;

    public DeleteAllTagTypesCallable(ConversationDaoImpl holder) {
        this.holder = holder;
    }

    @Override
    public Unit call() throws Exception {
        final SharedSQLiteStatement sharedStmt = holder.deleteNotInstachatStatement;
        final SupportSQLiteStatement stmt = sharedStmt.acquire();
        final RoomDatabase database = holder.database;
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls the change back; the finally block still releases the statement so it can be
        // reused.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            sharedStmt.release(stmt);
        }
    }
}
