/*
 * Implements the conversation token DAO on Room. The constructor prepares one insert adapter and
 * one shared delete statement. Each suspend method runs its work through CoroutinesRoom.execute in
 * its own transaction, so a failure part way leaves the table unchanged.
 */
package dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.chat.model.ConversationToken;

import java.util.concurrent.Callable;

import app.chat.store.ConversationTokenDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for conversation_token: insert or replace one token, and clear them all.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationTokenDao_Impl implements ConversationTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationToken> __insertionAdapterOfConversationToken;

  // A shared statement hands out its compiled form through acquire, and release must follow so it
  // can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConversationTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationToken = new EntityInsertionAdapter<ConversationToken>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that clashes with the new one on a unique key and writes the
        // new row, so a repeated insert updates instead of failing.
        return "INSERT OR REPLACE INTO `conversation_token` (`conversationId`,`token`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationToken value) {
        // Parameter 1 is conversationId and parameter 2 is token, in the column order of the query
        // above.
        stmt.bindString(1, value.getConversationId());
        stmt.bindString(2, value.getToken());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from conversation_token";
      }
    };
  }

  @Override
  public Object insert(final ConversationToken conversationToken,
      final Continuation<? super Unit> $completion) {
    // The true argument runs the callable in Room's transaction context, and the caller suspends
    // until it returns or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfConversationToken.insert(conversationToken);
          // Without this mark, endTransaction rolls back. If insert throws, the mark is skipped
          // and nothing is written.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row of conversation_token, since the statement has no WHERE clause.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally, so the statement goes back even when the transaction
          // throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }
}
