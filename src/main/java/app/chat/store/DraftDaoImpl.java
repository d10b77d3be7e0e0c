/*
 * Implements DraftMessageDao over Room. Drafts are written with DraftInsertionAdapter and cleared
 * with DeleteAllDraftsStatement, both created once in the constructor against the same
 * RoomDatabase. The two writes suspend through CoroutinesRoom.execute, and each callable opens and
 * ends its own transaction. getDraft is a plain blocking query that must not be called from inside
 * a suspending transaction.
 */
package app.chat.store;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galleren.android.chat.model.MessageDraftModel;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DraftDaoImpl implements DraftMessageDao {
    public final RoomDatabase __db;

    public final DraftInsertionAdapter __insertionAdapterOfMessageDraftModel;

    // DeleteAllDraftsCallable reads this field directly to acquire and release the statement.
    public final DeleteAllDraftsStatement __preparedStmtOfDeleteAllDraft;

    public DraftDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageDraftModel = new DraftInsertionAdapter(__db);
        // Created but not kept; no method here deletes a single draft.
        new DeleteDraftByConversationStatement(__db);
        this.__preparedStmtOfDeleteAllDraft = new DeleteAllDraftsStatement(__db);
    }

    @Override
    public Object insertDraft(final MessageDraftModel draft,
            final Continuation<? super Unit> $completion) {
        // Passing true makes Room run the callable on its transaction executor; the callable
        // itself opens, marks and ends the transaction, so a throw from insert commits nothing.
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The adapter's INSERT OR REPLACE means a draft that conflicts with a stored
                    // row on a unique key replaces that row rather than failing.
                    __insertionAdapterOfMessageDraftModel.insert(draft);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllDrafts(final Continuation<? super Unit> $completion) {
        DeleteAllDraftsCallable callable = new DeleteAllDraftsCallable(this);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public MessageDraftModel getDraft(final String conversationId) {
        final String _sql = "SELECT * FROM draft_messages where conversationId = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null conversationId is bound as SQL NULL, and conversationId = NULL is never true, so
        // the query finds no row and getDraft returns null.
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A missing column throws IllegalArgumentException here rather than yielding -1, so a
            // schema mismatch fails before any value is read.
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final MessageDraftModel _result;
            // An empty cursor falls through to the null result; each column is null-checked so a
            // NULL content stays null instead of being read as a string.
            if (_cursor.moveToFirst()) {
                final String _tmpConversationId;
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _tmpConversationId = null;
                } else {
                    _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result = new MessageDraftModel(_tmpConversationId,_tmpContent);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor before releasing returns the pooled query only once the cursor is
            // done with it, on success and on a thrown read.
            _cursor.close();
            _statement.release();
        }
    }
}
