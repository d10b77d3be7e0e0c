/*
 * Clears the draft_messages table. DraftDaoImpl.deleteAllDrafts passes this Callable to
 * CoroutinesRoom.execute, and call runs the DELETE held in __preparedStmtOfDeleteAllDraft inside
 * its own transaction.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllDraftsCallable implements Callable<Unit> {
  public final DraftDaoImpl dao;

  public Unit call() throws Exception {
    DraftDaoImpl dao = this.dao;
    SharedSQLiteStatement statement = dao.__preparedStmtOfDeleteAllDraft;
    SupportSQLiteStatement stmtCall = statement.acquire();
    RoomDatabase database = dao.__db;
    database.beginTransaction();

    try {
      stmtCall.executeUpdateDelete();
      // Skipped when executeUpdateDelete throws, so endTransaction below rolls the delete back
      // instead of committing it.
      database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.endTransaction();
      statement.release(stmtCall);
    }
  }

  public DeleteAllDraftsCallable(DraftDaoImpl $receiver) {
    super();
    this.dao = $receiver;
  }
}
