/*
 * Runs the one-parameter statement kept in a MessageDaoImpl's deleteNotFailedStatement field for a
 * single conversation id, inside one transaction, and returns Unit.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByStringCallable implements Callable<Unit> {
  public final MessageDaoImpl cleanupStore;
  public final String $conversationId;

  public Unit call() throws Exception {
    MessageDaoImpl store = this.cleanupStore;
    SharedSQLiteStatement statement = store.deleteNotFailedStatement;
    SupportSQLiteStatement stmtCall = statement.acquire();
    // SQLite parameters are numbered from 1. The id is bound before the transaction opens, and a
    // null id goes through bindNull because bindString rejects null.
    int indexCall = 1;
    if (this.$conversationId == null) {
      stmtCall.bindNull(indexCall);
    } else {
      String conversationCall = this.$conversationId;
      stmtCall.bindString(indexCall, conversationCall);
    }

    RoomDatabase database = store.database;
    database.beginTransaction();

    try {
      stmtCall.executeUpdateDelete();
      database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Runs on every path, including a thrown delete, and comes before the release so the shared
      // statement is handed back only after the transaction has ended.
      database.endTransaction();
      statement.release(stmtCall);
    }
  }

  public DeleteByStringCallable(MessageDaoImpl var1, String var2) {
    super();
    this.cleanupStore = var1;
    this.$conversationId = var2;
  }
}
