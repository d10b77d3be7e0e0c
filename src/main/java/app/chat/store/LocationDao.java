/*
 * Implements the locations DAO on Room, keeping an insert adapter and a clear statement that the
 * insert and delete callables reach through its fields. Writes run as Callables through
 * CoroutinesRoom.execute, and each Callable opens its own transaction. updateData runs the
 * interface's default logic inside withTransaction. getAll is the one blocking call: it queries on
 * the caller's thread and returns the rows newest first.
 */
package app.chat.store;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galleren.android.change_location.models.LocationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocationDao implements LocationsDao {

    public final RoomDatabase database;

    /**
     * Used by insert below and by InsertLocationsCallable, for a single model or a whole list.
     */
    public final LocationInsertAdapter insertAdapter;

    /**
     * ClearLocationsCallable borrows and returns this statement on each deleteAll.
     */
    public final LocationClearStatement clearStatement;

    public LocationDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new LocationInsertAdapter(database);
        clearStatement = new LocationClearStatement(database);
        // The delete-by-time statement is built but not kept.
        new LocationDeleteStatement(database);
    }

    /**
     * Runs the default updateData over the list inside one Room transaction, so all its steps commit
     * or roll back together.
     */
    @Override
    public final Object updateData(List<LocationModel> list, Continuation<? super Unit> continuation) {
        // The lambda forwards the transaction's own continuation, so the default body suspends
        // inside that transaction.
        return RoomDatabaseKt.withTransaction(this.database,
                (Continuation<? super Unit> c) -> LocationsDao.DefaultImpls.updateData(this, list, c), continuation);
    }

    @Override
    public final Object insertAll(List<LocationModel> list, Continuation<? super Unit> continuation) {
        InsertLocationsCallable callable = new InsertLocationsCallable(this, list);
        // The true flag marks the work as transactional; InsertLocationsCallable begins and ends
        // the transaction itself.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final ArrayList getAll() {
        // Sorting by time descending puts the latest location at index 0.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM locations ORDER BY time DESC", 0);
        RoomDatabase roomDatabase = this.database;
        // Throws when called while a suspending transaction is open on this thread, where a
        // blocking query is not allowed.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(roomDatabase, roomSQLiteQueryAcquire, false, null);
        try {
            int column = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time");
            int column2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "city");
            int column3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "country");
            int column4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "latitude");
            int column5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "longitude");
            // The list is sized to the row count, so an empty table gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // The model takes city, country, latitude, longitude and then time, so time goes
                // last although it is the first column; it is also the one column read without a
                // null check.
                arrayList.add(new LocationModel(cursorQuery.isNull(column2) ? null : cursorQuery.getString(column2), cursorQuery.isNull(column3) ? null : cursorQuery.getString(column3), cursorQuery.isNull(column4) ? null : cursorQuery.getString(column4), cursorQuery.isNull(column5) ? null : cursorQuery.getString(column5), cursorQuery.getLong(column)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            // The query is used once here, so it goes back to Room's pool right away.
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override
    public final Object insert(final LocationModel locationModel, Continuation<? super Unit> continuation2) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                final LocationDao locationDao = LocationDao.this;
                RoomDatabase roomDatabase = locationDao.database;
                // Both locals hold the same database, so beginTransaction and endTransaction pair
                // on one object.
                RoomDatabase roomDatabase2 = locationDao.database;
                roomDatabase.beginTransaction();
                try {
                    locationDao.insertAdapter.insert(locationModel);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            }
        };
        // Same path as insertAll, but with a single model bound by the insert adapter.
        return CoroutinesRoom.execute(this.database, true, callable, continuation2);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // ClearLocationsCallable borrows clearStatement from this DAO and runs the delete in its
        // own transaction.
        ClearLocationsCallable callable = new ClearLocationsCallable(this);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
