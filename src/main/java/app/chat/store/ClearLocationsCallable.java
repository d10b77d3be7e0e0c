/*
 * Deletes every locations row in one transaction, borrowing the DAO's shared clear statement and
 * giving it back afterwards.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearLocationsCallable implements Callable {
    public final LocationDao dao;

    public ClearLocationsCallable(LocationDao dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        LocationClearStatement clearStatement = dao.clearStatement;
        // The statement is acquired before the transaction and released in finally, so it goes
        // back to the shared slot even if the delete throws.
        SupportSQLiteStatement supportSQLiteStatementAcquire = clearStatement.acquire();
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatementAcquire.executeUpdateDelete();
            // An exception skips this mark, so endTransaction then rolls the delete back and
            // leaves every location in place.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            clearStatement.release(supportSQLiteStatementAcquire);
        }
    }
}
