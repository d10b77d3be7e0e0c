/*
 * Deletes every account row in one transaction, borrowing the DAO's shared clear statement and
 * giving it back when done.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearAccountCallable implements Callable {
    public final AccountDaoImpl dao;

    public ClearAccountCallable(AccountDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        AccountClearStatement clearStatement = dao.clearStatement;
        // The statement is acquired before the transaction and released in finally, so it returns
        // to the shared slot even when the delete throws.
        SupportSQLiteStatement supportSQLiteStatementAcquire = clearStatement.acquire();
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatementAcquire.executeUpdateDelete();
            // Without this mark endTransaction rolls the delete back; an exception skips it, so a
            // failed delete leaves the table unchanged.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            clearStatement.release(supportSQLiteStatementAcquire);
        }
    }
}
