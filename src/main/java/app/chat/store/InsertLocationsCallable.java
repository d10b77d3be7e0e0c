/*
 * Inserts a list of locations through the DAO's insert adapter inside one transaction and returns
 * Unit to the coroutine caller.
 */
package app.chat.store;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertLocationsCallable implements Callable {
    public final LocationDao dao;

    public final List locations;

    public InsertLocationsCallable(LocationDao dao, List locations) {
        this.dao = dao;
        this.locations = locations;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // The whole list shares one transaction, so an exception midway rolls back every
            // location; an empty list commits with no change.
            dao.insertAdapter.insert(locations);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
