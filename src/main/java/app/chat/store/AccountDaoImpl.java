/*
 * Implements the account DAO on a Room database, keeping an insert adapter and a clear statement
 * that the write callables reach through this object's fields. Insert and clear are wrapped as
 * Callables and passed to CoroutinesRoom.execute, and each Callable also opens its own database
 * transaction. Update runs the interface's default logic inside withTransaction through
 * DaoDispatchFunction. Reads come back as LiveData that re-runs a query for the first account row
 * whenever the invalidation tracker reports a change to the account table.
 */
package app.chat.store;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galleren.android.base.models.AccountModel;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AccountDaoImpl implements AccountDao {

    public final RoomDatabase database;

    /**
     * InsertAccountCallable reads this field to run the INSERT OR REPLACE for one account.
     */
    public final AccountInsertAdapter insertAdapter;

    /**
     * ClearAccountCallable reads this field; as a SharedSQLiteStatement it hands out its compiled
     * DELETE through acquire and takes it back through release.
     */
    public final AccountClearStatement clearStatement;

    public AccountDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new AccountInsertAdapter(roomDatabase);
        // The update adapter is built but not kept.
        new AccountUpdateAdapter(roomDatabase);
        clearStatement = new AccountClearStatement(roomDatabase);
    }

    /**
     * Runs AccountDao.DefaultImpls.updateAccount inside one Room transaction through
     * DaoDispatchFunction kind 0.
     */
    @Override
    public final Object updateAccount(AccountModel accountModel, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, new DaoDispatchFunction(0, this, accountModel), continuation);
    }

    @Override
    public final Object insertAccount(AccountModel accountModel, Continuation<? super Unit> continuation) {
        InsertAccountCallable callable = new InsertAccountCallable(this, accountModel);
        // The true flag tells Room the work runs in a transaction; InsertAccountCallable itself
        // begins and ends that transaction, so the insert commits or rolls back as one step.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final LiveData<AccountModel> getAccount() {
        // The zero means the query has no bind arguments; it is acquired once and reused on every
        // LiveData refresh, then released only in finalize below.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM account LIMIT 1", 0);
        // Only the account table is observed, and false means each refresh does not run inside a
        // transaction; every invalidation of that table runs call again and posts its result.
        return database.getInvalidationTracker().createLiveData(new String[]{"account"}, false, new Callable() {
            @Override
            public final AccountModel call() throws Exception {
                AccountDaoImpl accountDao = AccountDaoImpl.this;
                RoomDatabase roomDatabase = accountDao.database;
                RoomSQLiteQuery roomSQLiteQuery = roomSQLiteQueryAcquire;
                Cursor cursorQuery = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // Columns are looked up by name, so their order in the table does not matter;
                    // a missing column throws rather than giving an index of -1.
                    int column = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int column2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cognitoUserId");
                    int column3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appleId");
                    int column4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdAt");
                    int column5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "email");
                    int column6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "facebookId");
                    int column7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "googleId");
                    int column8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "phone");
                    AccountModel accountModel = null;
                    // An empty table leaves accountModel null, so observers receive null instead
                    // of an exception; with several rows LIMIT 1 returns only the first.
                    if (cursorQuery.moveToFirst()) {
                        // Each column becomes null when it holds SQL NULL, so a missing id stays
                        // null instead of turning into 0.
                        Integer numValueOf = cursorQuery.isNull(column) ? null : Integer.valueOf(cursorQuery.getInt(column));
                        String string = cursorQuery.isNull(column2) ? null : cursorQuery.getString(column2);
                        String string2 = cursorQuery.isNull(column3) ? null : cursorQuery.getString(column3);
                        String string3 = cursorQuery.isNull(column4) ? null : cursorQuery.getString(column4);
                        String string4 = cursorQuery.isNull(column5) ? null : cursorQuery.getString(column5);
                        String string5 = cursorQuery.isNull(column6) ? null : cursorQuery.getString(column6);
                        String string6 = cursorQuery.isNull(column7) ? null : cursorQuery.getString(column7);
                        String string7 = cursorQuery.isNull(column8) ? null : cursorQuery.getString(column8);
                        accountModel = new AccountModel(numValueOf, string, string2, string3, string4, string5, string6, string7);
                    }
                    return accountModel;
                } finally {
                    // The cursor is closed even when a column lookup throws.
                    cursorQuery.close();
                }
            }

            @Override
            public final void finalize() {
                // The query object is shared by every refresh, so it goes back to Room's pool only
                // when this callable is finalized.
                roomSQLiteQueryAcquire.release();
            }
        });
    }

    /**
     * Follows the same path as insertAccount: ClearAccountCallable borrows clearStatement and runs
     * the delete in its own transaction.
     */
    public final Object clearAccount(Continuation<? super Unit> continuation) {
        ClearAccountCallable callable = new ClearAccountCallable(this);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}
