/*
 * Inserts one account through the DAO's insert adapter inside its own transaction and returns Unit
 * to the coroutine caller.
 */
package app.chat.store;

import androidx.room.RoomDatabase;

import com.galleren.android.base.models.AccountModel;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertAccountCallable implements Callable {
    public final AccountDaoImpl dao;

    public final AccountModel account;

    public InsertAccountCallable(AccountDaoImpl dao, AccountModel account) {
        this.dao = dao;
        this.account = account;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            dao.insertAdapter.insert(account);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
