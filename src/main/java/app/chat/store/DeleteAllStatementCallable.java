/*
 * Runs the statement kept in a MessageDaoImpl's deleteAllStatement field inside one transaction
 * and returns Unit, in the Callable form Room's coroutine helpers accept.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllStatementCallable implements Callable<Unit> {
  public final MessageDaoImpl cleanupStore;

  public Unit call() throws Exception {
    MessageDaoImpl store = this.cleanupStore;
    SharedSQLiteStatement statement = store.deleteAllStatement;
    SupportSQLiteStatement stmtCall = statement.acquire();
    RoomDatabase database = store.database;
    database.beginTransaction();

    try {
      // Nothing is bound before executing, so the statement runs as the MessageDaoImpl prepared
      // it; a throw here skips setTransactionSuccessful and the transaction rolls back.
      stmtCall.executeUpdateDelete();
      database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.endTransaction();
      statement.release(stmtCall);
    }
  }

  public DeleteAllStatementCallable(MessageDaoImpl $receiver) {
    super();
    this.cleanupStore = $receiver;
  }
}
