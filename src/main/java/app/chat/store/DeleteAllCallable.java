/*
 * Runs the shared statement kept in a ConversationDaoImpl's deleteInstachatStatement field inside
 * one write transaction and returns Unit, in the Callable form Room's coroutine helpers accept.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllCallable implements Callable<Unit> {
  public final ConversationDaoImpl cleanupStore;

  public Unit call() throws Exception {
    ConversationDaoImpl store = this.cleanupStore;
    SharedSQLiteStatement statement = store.deleteInstachatStatement;
    // The statement is acquired before the transaction opens and released only after
    // endTransaction in the finally block, so it goes back for reuse even when the delete throws
    // and rolls back.
    SupportSQLiteStatement stmtCall = statement.acquire();
    RoomDatabase database = store.database;
    database.beginTransaction();

    try {
      stmtCall.executeUpdateDelete();
      database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.endTransaction();
      statement.release(stmtCall);
    }
  }

  public DeleteAllCallable(ConversationDaoImpl $receiver) {
    super();
    this.cleanupStore = $receiver;
  }
}
