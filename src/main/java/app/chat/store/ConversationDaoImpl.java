/*
 * Maps rows of the conversations table, and of conversation_token through a join, to and from
 * ConversationModel objects using the Room library. The constructor builds the write helpers once:
 * an insertion adapter that runs INSERT OR REPLACE, and shared DELETE statements that are
 * acquired, bound, run inside a transaction and then released. Suspending methods either pass a
 * callable to CoroutinesRoom.execute or run a block inside RoomDatabaseKt.withTransaction, so
 * several DAO calls can share one transaction. The blocking reads build a pooled RoomSQLiteQuery,
 * look up each column index once, walk the cursor to build models, and close the cursor and
 * release the query in a finally block. The reads and bulk deletes split rows by whether their
 * type is LIKE 'instachat'.
 */
package app.chat.store;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.chat.model.ConversationModel;
import com.galleren.android.chat.model.ConversationToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConversationDaoImpl implements ConversationsDao {
    /**
     * Every query, statement and transaction in this class runs against this database, and each
     * helper below is built from the same instance.
     */
    public final RoomDatabase database;
    /**
     * Each of the two insert methods uses this adapter and wraps the call in its own explicit
     * transaction.
     */
    public final ConversationInsertionAdapter insertionAdapter;
    /**
     * A shared statement keeps one compiled statement. acquire hands it out while it is free, and
     * release must follow every use, as the finally blocks below do. Without release, later
     * acquires compile fresh copies instead of reusing it.
     */
    public final DeleteNotInstachatStatement deleteNotInstachatStatement;
    public final DeleteInstachatStatement deleteInstachatStatement;
    public final DeleteByUserIdStatement deleteByUserIdStatement;
    /**
     * The statements for the bulk deletes and the delete by id are public fields, so a callable
     * that receives this DAO can reach them. No method of this class acquires them directly.
     */
    public final DeleteConversationByIdStatement deleteByIdStatement;
    public final DeleteTokenStatement deleteTokenStatement;

    /**
     * Only stores the database and builds the helpers. A shared statement compiles its SQL on the
     * first acquire, so building the DAO does not compile any SQL.
     */
    public ConversationDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ConversationInsertionAdapter(database);
        this.deleteNotInstachatStatement = new DeleteNotInstachatStatement(database);
        this.deleteInstachatStatement = new DeleteInstachatStatement(database);
        this.deleteByUserIdStatement = new DeleteByUserIdStatement(database);
        this.deleteByIdStatement = new DeleteConversationByIdStatement(database);
        this.deleteTokenStatement = new DeleteTokenStatement(database);
    }

    @Override
    public Object insertConversation(final ConversationModel conversation,
            final Continuation<? super Unit> continuation) {
        // The true flag only picks Room's transaction dispatcher to run the callable on. It does
        // not open a transaction, which is why call begins one itself. The Unit result or any
        // exception reaches the suspended caller through the continuation.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful runs only after the insert returns. If insert throws,
                // the flag is never set and endTransaction in the finally block rolls the write
                // back.
                database.beginTransaction();
                try {
                    // Because the query is INSERT OR REPLACE, a model whose key conflicts with a
                    // stored row replaces that whole row, including the trailing boolean columns.
                    // The columns are not merged.
                    insertionAdapter.insert(conversation);
                    database.setTransactionSuccessful();
                    // The Callable must return a value, and Unit.INSTANCE is what the suspend
                    // caller receives on success.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertConversations(final List<ConversationModel> conversations,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list is written in one transaction, so it lands all or nothing. If the
                // third of five inserts throws, the first two are rolled back as well. An empty
                // list commits a transaction with no writes.
                database.beginTransaction();
                try {
                    // The adapter reuses one acquired statement for every element and binds and
                    // executes it once per model, in list order. A later duplicate key in the list
                    // replaces the row written by an earlier one.
                    insertionAdapter.insert(conversations);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteNonInstaChats(final Continuation<? super Unit> continuation) {
        // Delegates to a callable that is given this DAO. The rows it removes are decided inside
        // that callable. As with the other execute calls, the true flag only selects the
        // transaction dispatcher.
        return CoroutinesRoom.execute(database, true, new DeleteAllTagTypesCallable(this), continuation);
    }

    @Override
    public Object deleteInstaChats(final Continuation<? super Unit> continuation) {
        // Same shape as deleteNonInstaChats but with a different callable. Whether a transaction
        // is opened depends on that callable, not on this method.
        return CoroutinesRoom.execute(database, true, new DeleteAllCallable(this), continuation);
    }

    @Override
    public Object deleteByUserId(final String id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released in the
                // finally block after endTransaction. The cached statement therefore goes back to
                // the pool even when the delete throws.
                final SupportSQLiteStatement stmt = deleteByUserIdStatement.acquire();
                // A null id binds SQL NULL. Since userId = NULL is never true in SQL, that call
                // deletes nothing; it does not remove rows whose userId is null.
                if (id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, id);
                }
                database.beginTransaction();
                try {
                    // Removes every conversation row with this userId, however many there are.
                    // Zero matches is not an error and still commits.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release comes after endTransaction, so the statement is not handed to
                    // another caller while this transaction still uses it.
                    deleteByUserIdStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateConversationData(final List<ConversationModel> conversations,
            final Continuation<? super Unit> continuation) {
        // withTransaction opens one suspending transaction and runs the block inside it. DAO calls
        // that the block makes on this database join that transaction, so they commit together or,
        // if one throws, roll back together. The block receives this DAO and the list.
        return RoomDatabaseKt.withTransaction(database, new InsertListDelegateBlock(this, conversations),
                continuation);
    }

    @Override
    public Object updateInstaChatData(final List<ConversationModel> conversations,
            final Continuation<? super Unit> continuation) {
        // Uses the same transactional pattern as updateConversationData, but with a different
        // block that receives this DAO and the list. That block decides which rows it reads or
        // writes.
        return RoomDatabaseKt.withTransaction(database, new ListDelegateBlock(this, conversations),
                continuation);
    }

    @Override
    public void deleteConversationTokens(String id) {
        // Throws IllegalStateException when the call comes from a coroutine context inherited from
        // a suspending transaction but runs outside that transaction's thread. Such a call would
        // otherwise run outside the transaction it appears to belong to.
        database.assertNotSuspendingTransaction();
        // This blocking method follows the same acquire, bind, transaction and release order as
        // deleteByUserId, here on conversation_token.conversationId. A null id deletes nothing.
        SupportSQLiteStatement stmt = deleteTokenStatement.acquire();
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, id);
        }
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed. The count is dropped here,
            // so the caller cannot tell whether any token existed.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteTokenStatement.release(stmt);
        }
    }

    @Override
    public Object deleteConversationsByIds(final List<String> ids, final Continuation<? super Unit> continuation) {
        // Runs the interface's default body for this method through the Kotlin DefaultImpls
        // bridge, inside one suspending transaction. Every DAO call that body makes then shares
        // that transaction. The lambda passes on the continuation c that withTransaction supplies,
        // not the caller's.
        return RoomDatabaseKt.withTransaction(database,
                (Continuation<? super Unit> c) -> ConversationsDao.DefaultImpls.deleteConversationsByIds(this, ids, c), continuation);
    }

    @Override
    public LinkedHashMap<ConversationModel, ConversationToken> getConversationWithTokens(final String id) {
        // The LEFT JOIN keeps a conversation even when it has no token. It then comes back as a
        // single row with NULL in conversationId and token. A conversation with three tokens comes
        // back as three rows that repeat the same conversation columns.
        final String _sql = "SELECT * FROM conversations LEFT JOIN conversation_token ON id = conversation_token.conversationId WHERE id = ?";
        // The 1 is the number of ? arguments. RoomSQLiteQuery objects come from a shared pool, and
        // the finally block returns this one with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. id = NULL never matches, so the method then returns an empty map.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The same inherited-context check as deleteConversationTokens, made before the cursor is
        // opened.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each index is looked up once by name, before the loop. getColumnIndexOrThrow throws
            // when the result has no column of that name, so a renamed column fails on the first
            // call instead of silently reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
            final int _cursorIndexOfLastMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
            final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfBluredThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bluredThumbnailUrl");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            final int _cursorIndexOfStarredState = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarred");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfHasBadge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBadge1");
            final int _cursorIndexOfBadge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "badge2");
            final int _cursorIndexOfWasInstachat = CursorUtil.getColumnIndexOrThrow(_cursor, "wasInstachat");
            final int _cursorIndexOfAreIncomingCallsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "areIncomingCallsAllowed");
            final int _cursorIndexOfAreOutgoingCallsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "areOutgoingCallsAllowed");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "nextCursor");
            final int _cursorIndexOfIsEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmpty");
            final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
            final int _cursorIndexOfIsFromMatchView = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromMatchView");
            final int _cursorIndexOfHasFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFailed");
            final int _cursorIndexOfIsMobAd = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobAd");
            final int _cursorIndexOfIsMobAdShimmer = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobAdShimmer");
            final int _cursorIndexOfIsFilterItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterItem");
            // These two columns come from the joined token table. Both are NULL on rows that the
            // LEFT JOIN padded because no token matched.
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            // A LinkedHashMap keeps keys in cursor order. The duplicate check and put below rely
            // on ConversationModel's equals and hashCode to decide when two rows are the same
            // conversation.
            final LinkedHashMap<ConversationModel, ConversationToken> _result = new LinkedHashMap<ConversationModel, ConversationToken>();
            while (_cursor.moveToNext()) {
                final String _tmpId;
                // Text columns are checked with isNull first, so a stored NULL reaches the model
                // as null rather than through getString.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpLastMessageText;
                if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
                    _tmpLastMessageText = null;
                } else {
                    _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
                }
                final String _tmpLastMessageSender;
                if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
                    _tmpLastMessageSender = null;
                } else {
                    _tmpLastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
                }
                final String _tmpLastMessageType;
                if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
                    _tmpLastMessageType = null;
                } else {
                    _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
                }
                final long _tmpLastMessageTime;
                // lastMessageTime is read with getLong and no isNull check, because the model
                // takes a primitive long for it.
                _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                }
                final String _tmpPictureUrl;
                if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                    _tmpPictureUrl = null;
                } else {
                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                }
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpBluredThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfBluredThumbnailUrl)) {
                    _tmpBluredThumbnailUrl = null;
                } else {
                    _tmpBluredThumbnailUrl = _cursor.getString(_cursorIndexOfBluredThumbnailUrl);
                }
                final int _tmpSeen;
                // seen and isStarred stay raw ints. Unlike hasBadge1 below, they are not turned
                // into booleans.
                _tmpSeen = _cursor.getInt(_cursorIndexOfSeen);
                final int _tmpStarredState;
                _tmpStarredState = _cursor.getInt(_cursorIndexOfStarredState);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final boolean _tmpHasBadge1;
                final int _tmp;
                // Boolean columns are stored as integers, and any non-zero value reads as true. A
                // stored 2 gives true, just like 1.
                _tmp = _cursor.getInt(_cursorIndexOfHasBadge1);
                _tmpHasBadge1 = _tmp != 0;
                final String _tmpBadge2;
                if (_cursor.isNull(_cursorIndexOfBadge2)) {
                    _tmpBadge2 = null;
                } else {
                    _tmpBadge2 = _cursor.getString(_cursorIndexOfBadge2);
                }
                final boolean _tmpWasInstachat;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfWasInstachat);
                _tmpWasInstachat = _tmp_1 != 0;
                final Boolean _tmpAreIncomingCallsAllowed;
                final Integer _tmp_2;
                // A nullable Boolean has three states. NULL stays null, 0 becomes false, and any
                // other integer becomes true. Checking isNull before getInt is what keeps NULL
                // distinct from 0.
                if (_cursor.isNull(_cursorIndexOfAreIncomingCallsAllowed)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfAreIncomingCallsAllowed);
                }
                if (_tmp_2 == null) {
                    _tmpAreIncomingCallsAllowed = null;
                } else {
                    _tmpAreIncomingCallsAllowed = _tmp_2 != 0;
                }
                final Boolean _tmpAreOutgoingCallsAllowed;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAreOutgoingCallsAllowed)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAreOutgoingCallsAllowed);
                }
                if (_tmp_3 == null) {
                    _tmpAreOutgoingCallsAllowed = null;
                } else {
                    _tmpAreOutgoingCallsAllowed = _tmp_3 != 0;
                }
                final long _tmpCreatedAt;
                // createdAt, like lastMessageTime, is a long with no null branch.
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final String _tmpNextCursor;
                if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                    _tmpNextCursor = null;
                } else {
                    _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
                }
                final ConversationModel _tmpKey;
                // The constructor takes the first twenty-one columns in this exact order. The
                // seven trailing flags are not constructor arguments and are assigned as fields
                // right after. Two same-typed arguments swapped here would still compile but would
                // land in the wrong fields.
                _tmpKey = new ConversationModel(_tmpId, _tmpUserId, _tmpLastMessageText, _tmpLastMessageSender, _tmpLastMessageType, _tmpLastMessageTime, _tmpName, _tmpGender, _tmpPictureUrl, _tmpThumbnailUrl, _tmpBluredThumbnailUrl, _tmpSeen, _tmpStarredState, _tmpType, _tmpHasBadge1, _tmpBadge2, _tmpWasInstachat, _tmpAreIncomingCallsAllowed, _tmpAreOutgoingCallsAllowed, _tmpCreatedAt, _tmpNextCursor);
                final boolean _tmpIsEmpty;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsEmpty);
                _tmpIsEmpty = _tmp_4 != 0;
                // All seven flags are set on the key before any map lookup or put. That matters if
                // ConversationModel's equals or hashCode reads them.
                _tmpKey.isEmpty = _tmpIsEmpty;
                final boolean _tmpIsLoading;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLoading);
                _tmpIsLoading = _tmp_5 != 0;
                _tmpKey.isLoading = _tmpIsLoading;
                final boolean _tmpIsFromMatchView;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromMatchView);
                _tmpIsFromMatchView = _tmp_6 != 0;
                _tmpKey.isFromMatchView = _tmpIsFromMatchView;
                final boolean _tmpHasFailed;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfHasFailed);
                _tmpHasFailed = _tmp_7 != 0;
                _tmpKey.hasFailed = _tmpHasFailed;
                final boolean _tmpIsMobAd;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsMobAd);
                _tmpIsMobAd = _tmp_8 != 0;
                _tmpKey.isMobAd = _tmpIsMobAd;
                final boolean _tmpIsMobAdShimmer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsMobAdShimmer);
                _tmpIsMobAdShimmer = _tmp_9 != 0;
                _tmpKey.isMobAdShimmer = _tmpIsMobAdShimmer;
                final boolean _tmpIsFilterItem;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsFilterItem);
                _tmpIsFilterItem = _tmp_10 != 0;
                _tmpKey.isFilterItem = _tmpIsFilterItem;
                // Both join columns being NULL means the LEFT JOIN found no token. The
                // conversation then maps to null rather than to a token whose fields are null.
                if (_cursor.isNull(_cursorIndexOfConversationId) && _cursor.isNull(_cursorIndexOfToken)) {
                    _result.put(_tmpKey, null);
                } else {
                    final ConversationToken _tmpValue;
                    final String _tmpConversationId;
                    if (_cursor.isNull(_cursorIndexOfConversationId)) {
                        _tmpConversationId = null;
                    } else {
                        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                    }
                    final String _tmpToken;
                    if (_cursor.isNull(_cursorIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _cursor.getString(_cursorIndexOfToken);
                    }
                    // A token row with only one of the two columns NULL still becomes a
                    // ConversationToken that carries that null.
                    _tmpValue = new ConversationToken(_tmpConversationId, _tmpToken);
                    // the first token row per conversation is kept
                    if (!_result.containsKey(_tmpKey)) {
                        // If a conversation has tokens A and then B in cursor order, the map ends
                        // with conversation mapped to A, and B is dropped. The query has no ORDER
                        // BY, so which token counts as first is whatever order SQLite returns.
                        _result.put(_tmpKey, _tmpValue);
                    }
                }
            }
            // Returns an empty map, never null, when no conversation matches.
            return _result;
        } finally {
            // Both calls run on every exit, including when a column lookup throws. The cursor is
            // closed and the pooled query returned even on failure.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ConversationModel getConversationById(final String id) {
        // SQLite's LIKE ignores ASCII case, so a type of 'InstaChat' is excluded too. A NULL type
        // makes NOT LIKE evaluate to NULL, so those rows are excluded as well. LIMIT 1 keeps at
        // most one row.
        final String _sql = "SELECT * FROM conversations WHERE type NOT LIKE 'instachat' AND id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        // Checks for an inherited suspending-transaction context before the cursor is opened, as
        // the other blocking reads do.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Same column lookups as getConversationWithTokens, minus the two token columns, since
            // this query has no join.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
            final int _cursorIndexOfLastMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
            final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfBluredThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bluredThumbnailUrl");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            final int _cursorIndexOfStarredState = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarred");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfHasBadge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBadge1");
            final int _cursorIndexOfBadge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "badge2");
            final int _cursorIndexOfWasInstachat = CursorUtil.getColumnIndexOrThrow(_cursor, "wasInstachat");
            final int _cursorIndexOfAreIncomingCallsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "areIncomingCallsAllowed");
            final int _cursorIndexOfAreOutgoingCallsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "areOutgoingCallsAllowed");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "nextCursor");
            final int _cursorIndexOfIsEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmpty");
            final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
            final int _cursorIndexOfIsFromMatchView = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromMatchView");
            final int _cursorIndexOfHasFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFailed");
            final int _cursorIndexOfIsMobAd = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobAd");
            final int _cursorIndexOfIsMobAdShimmer = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobAdShimmer");
            final int _cursorIndexOfIsFilterItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterItem");
            final ConversationModel _result;
            // moveToFirst is false when no row passes the filter. Both an unknown id and a
            // conversation typed as instachat therefore give null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    // The text columns check isNull first, so a NULL id or userId reaches the
                    // model as null.
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpLastMessageText;
                if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
                    _tmpLastMessageText = null;
                } else {
                    _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
                }
                final String _tmpLastMessageSender;
                if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
                    _tmpLastMessageSender = null;
                } else {
                    _tmpLastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
                }
                final String _tmpLastMessageType;
                if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
                    _tmpLastMessageType = null;
                } else {
                    _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
                }
                final long _tmpLastMessageTime;
                // Read without an isNull check into a primitive long, as in the other readers.
                _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                }
                final String _tmpPictureUrl;
                if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                    _tmpPictureUrl = null;
                } else {
                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                }
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpBluredThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfBluredThumbnailUrl)) {
                    _tmpBluredThumbnailUrl = null;
                } else {
                    _tmpBluredThumbnailUrl = _cursor.getString(_cursorIndexOfBluredThumbnailUrl);
                }
                final int _tmpSeen;
                _tmpSeen = _cursor.getInt(_cursorIndexOfSeen);
                final int _tmpStarredState;
                _tmpStarredState = _cursor.getInt(_cursorIndexOfStarredState);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final boolean _tmpHasBadge1;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasBadge1);
                // hasBadge1 becomes true for any non-zero stored value.
                _tmpHasBadge1 = _tmp != 0;
                final String _tmpBadge2;
                if (_cursor.isNull(_cursorIndexOfBadge2)) {
                    _tmpBadge2 = null;
                } else {
                    _tmpBadge2 = _cursor.getString(_cursorIndexOfBadge2);
                }
                final boolean _tmpWasInstachat;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfWasInstachat);
                _tmpWasInstachat = _tmp_1 != 0;
                final Boolean _tmpAreIncomingCallsAllowed;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAreIncomingCallsAllowed)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfAreIncomingCallsAllowed);
                }
                if (_tmp_2 == null) {
                    _tmpAreIncomingCallsAllowed = null;
                } else {
                    // A NULL areIncomingCallsAllowed stays null instead of becoming false, because
                    // of the isNull check on the Integer step.
                    _tmpAreIncomingCallsAllowed = _tmp_2 != 0;
                }
                final Boolean _tmpAreOutgoingCallsAllowed;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAreOutgoingCallsAllowed)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAreOutgoingCallsAllowed);
                }
                if (_tmp_3 == null) {
                    _tmpAreOutgoingCallsAllowed = null;
                } else {
                    _tmpAreOutgoingCallsAllowed = _tmp_3 != 0;
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final String _tmpNextCursor;
                if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                    _tmpNextCursor = null;
                } else {
                    _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
                }
                // Builds the model from the first twenty-one columns in constructor order. This
                // mapping must change in step with the other two readers and with the insertion
                // adapter whenever a column changes.
                _result = new ConversationModel(_tmpId, _tmpUserId, _tmpLastMessageText, _tmpLastMessageSender, _tmpLastMessageType, _tmpLastMessageTime, _tmpName, _tmpGender, _tmpPictureUrl, _tmpThumbnailUrl, _tmpBluredThumbnailUrl, _tmpSeen, _tmpStarredState, _tmpType, _tmpHasBadge1, _tmpBadge2, _tmpWasInstachat, _tmpAreIncomingCallsAllowed, _tmpAreOutgoingCallsAllowed, _tmpCreatedAt, _tmpNextCursor);
                final boolean _tmpIsEmpty;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsEmpty);
                _tmpIsEmpty = _tmp_4 != 0;
                // The seven trailing flags are assigned after construction; each reads non-zero as
                // true.
                _result.isEmpty = _tmpIsEmpty;
                final boolean _tmpIsLoading;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLoading);
                _tmpIsLoading = _tmp_5 != 0;
                _result.isLoading = _tmpIsLoading;
                final boolean _tmpIsFromMatchView;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromMatchView);
                _tmpIsFromMatchView = _tmp_6 != 0;
                _result.isFromMatchView = _tmpIsFromMatchView;
                final boolean _tmpHasFailed;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfHasFailed);
                _tmpHasFailed = _tmp_7 != 0;
                _result.hasFailed = _tmpHasFailed;
                final boolean _tmpIsMobAd;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsMobAd);
                _tmpIsMobAd = _tmp_8 != 0;
                _result.isMobAd = _tmpIsMobAd;
                final boolean _tmpIsMobAdShimmer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsMobAdShimmer);
                _tmpIsMobAdShimmer = _tmp_9 != 0;
                _result.isMobAdShimmer = _tmpIsMobAdShimmer;
                final boolean _tmpIsFilterItem;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsFilterItem);
                _tmpIsFilterItem = _tmp_10 != 0;
                _result.isFilterItem = _tmpIsFilterItem;
            } else {
                // No matching row gives null, so callers must handle a null result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<ConversationModel> getInstaChatsSince(final long tp) {
        // 259200000 ms is three days
        final String _sql = "SELECT * FROM conversations where type LIKE 'instachat' AND (lastMessageTime+259200000) > ? order BY lastMessageTime DESC ";
        // A row is kept when lastMessageTime + 259200000 > tp. With tp = 1000000000000, a
        // lastMessageTime of 999800000000 gives 1000059200000 and is kept, while 999700000000
        // gives 999959200000 and is dropped. A row at exactly tp - 259200000 is dropped because
        // the test is strict. Only rows whose type is LIKE 'instachat', ignoring ASCII case, are
        // considered, and results come newest first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // tp is bound as a long and compared directly with lastMessageTime, so the two must use
        // the same time unit for the window to mean three days.
        _statement.bindLong(_argIndex, tp);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The same column names as getConversationById. A column missing from conversations
            // makes getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
            final int _cursorIndexOfLastMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
            final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfBluredThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bluredThumbnailUrl");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            final int _cursorIndexOfStarredState = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarred");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfHasBadge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBadge1");
            final int _cursorIndexOfBadge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "badge2");
            final int _cursorIndexOfWasInstachat = CursorUtil.getColumnIndexOrThrow(_cursor, "wasInstachat");
            final int _cursorIndexOfAreIncomingCallsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "areIncomingCallsAllowed");
            final int _cursorIndexOfAreOutgoingCallsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "areOutgoingCallsAllowed");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "nextCursor");
            final int _cursorIndexOfIsEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmpty");
            final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
            final int _cursorIndexOfIsFromMatchView = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromMatchView");
            final int _cursorIndexOfHasFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFailed");
            final int _cursorIndexOfIsMobAd = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobAd");
            final int _cursorIndexOfIsMobAdShimmer = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobAdShimmer");
            final int _cursorIndexOfIsFilterItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterItem");
            // The list is presized to the cursor's row count. It comes back empty, not null, when
            // no row falls in the window.
            final ArrayList<ConversationModel> _result = new ArrayList<ConversationModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConversationModel _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpLastMessageText;
                if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
                    _tmpLastMessageText = null;
                } else {
                    _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
                }
                final String _tmpLastMessageSender;
                if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
                    _tmpLastMessageSender = null;
                } else {
                    _tmpLastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
                }
                final String _tmpLastMessageType;
                if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
                    _tmpLastMessageType = null;
                } else {
                    _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
                }
                final long _tmpLastMessageTime;
                // A NULL lastMessageTime is not special-cased here, so such a row's time comes
                // from getLong directly.
                _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                }
                final String _tmpPictureUrl;
                if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                    _tmpPictureUrl = null;
                } else {
                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                }
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpBluredThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfBluredThumbnailUrl)) {
                    _tmpBluredThumbnailUrl = null;
                } else {
                    _tmpBluredThumbnailUrl = _cursor.getString(_cursorIndexOfBluredThumbnailUrl);
                }
                final int _tmpSeen;
                _tmpSeen = _cursor.getInt(_cursorIndexOfSeen);
                final int _tmpStarredState;
                _tmpStarredState = _cursor.getInt(_cursorIndexOfStarredState);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final boolean _tmpHasBadge1;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasBadge1);
                _tmpHasBadge1 = _tmp != 0;
                final String _tmpBadge2;
                if (_cursor.isNull(_cursorIndexOfBadge2)) {
                    _tmpBadge2 = null;
                } else {
                    _tmpBadge2 = _cursor.getString(_cursorIndexOfBadge2);
                }
                final boolean _tmpWasInstachat;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfWasInstachat);
                _tmpWasInstachat = _tmp_1 != 0;
                final Boolean _tmpAreIncomingCallsAllowed;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAreIncomingCallsAllowed)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfAreIncomingCallsAllowed);
                }
                if (_tmp_2 == null) {
                    _tmpAreIncomingCallsAllowed = null;
                } else {
                    // Any non-zero stored value gives true and NULL gives null, matching how the
                    // insertion adapter writes 1, 0 or NULL.
                    _tmpAreIncomingCallsAllowed = _tmp_2 != 0;
                }
                final Boolean _tmpAreOutgoingCallsAllowed;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAreOutgoingCallsAllowed)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAreOutgoingCallsAllowed);
                }
                if (_tmp_3 == null) {
                    _tmpAreOutgoingCallsAllowed = null;
                } else {
                    _tmpAreOutgoingCallsAllowed = _tmp_3 != 0;
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final String _tmpNextCursor;
                if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                    _tmpNextCursor = null;
                } else {
                    _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
                }
                // Builds the model in the same twenty-one-argument order as the other readers; the
                // trailing flags follow as fields.
                _item = new ConversationModel(_tmpId, _tmpUserId, _tmpLastMessageText, _tmpLastMessageSender, _tmpLastMessageType, _tmpLastMessageTime, _tmpName, _tmpGender, _tmpPictureUrl, _tmpThumbnailUrl, _tmpBluredThumbnailUrl, _tmpSeen, _tmpStarredState, _tmpType, _tmpHasBadge1, _tmpBadge2, _tmpWasInstachat, _tmpAreIncomingCallsAllowed, _tmpAreOutgoingCallsAllowed, _tmpCreatedAt, _tmpNextCursor);
                final boolean _tmpIsEmpty;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsEmpty);
                _tmpIsEmpty = _tmp_4 != 0;
                _item.isEmpty = _tmpIsEmpty;
                final boolean _tmpIsLoading;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLoading);
                _tmpIsLoading = _tmp_5 != 0;
                _item.isLoading = _tmpIsLoading;
                final boolean _tmpIsFromMatchView;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromMatchView);
                _tmpIsFromMatchView = _tmp_6 != 0;
                _item.isFromMatchView = _tmpIsFromMatchView;
                final boolean _tmpHasFailed;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfHasFailed);
                _tmpHasFailed = _tmp_7 != 0;
                _item.hasFailed = _tmpHasFailed;
                final boolean _tmpIsMobAd;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsMobAd);
                _tmpIsMobAd = _tmp_8 != 0;
                _item.isMobAd = _tmpIsMobAd;
                final boolean _tmpIsMobAdShimmer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsMobAdShimmer);
                _tmpIsMobAdShimmer = _tmp_9 != 0;
                _item.isMobAdShimmer = _tmpIsMobAdShimmer;
                final boolean _tmpIsFilterItem;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsFilterItem);
                _tmpIsFilterItem = _tmp_10 != 0;
                _item.isFilterItem = _tmpIsFilterItem;
                // Rows are appended in cursor order, so the list keeps the query's newest-first
                // order.
                _result.add(_item);
            }
            // The cursor is closed and the pooled query released in the finally block, even if an
            // exception occurs partway through the loop.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<ConversationModel> getNonInstaChats() {
        // There is no time window here. Every conversation whose type is not LIKE 'instachat' is
        // returned, newest lastMessageTime first. Rows with a NULL type are left out, because NOT
        // LIKE on NULL is not true.
        final String _sql = "SELECT * FROM conversations WHERE type NOT LIKE 'instachat' order BY lastMessageTime DESC";
        // The query has zero arguments, so nothing is bound before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
            final int _cursorIndexOfLastMessageSender = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
            final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfBluredThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bluredThumbnailUrl");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            final int _cursorIndexOfStarredState = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarred");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfHasBadge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBadge1");
            final int _cursorIndexOfBadge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "badge2");
            final int _cursorIndexOfWasInstachat = CursorUtil.getColumnIndexOrThrow(_cursor, "wasInstachat");
            final int _cursorIndexOfAreIncomingCallsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "areIncomingCallsAllowed");
            final int _cursorIndexOfAreOutgoingCallsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "areOutgoingCallsAllowed");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "nextCursor");
            final int _cursorIndexOfIsEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmpty");
            final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
            final int _cursorIndexOfIsFromMatchView = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromMatchView");
            final int _cursorIndexOfHasFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFailed");
            final int _cursorIndexOfIsMobAd = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobAd");
            final int _cursorIndexOfIsMobAdShimmer = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobAdShimmer");
            final int _cursorIndexOfIsFilterItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterItem");
            // The list is presized to the row count and is empty, not null, when the table has no
            // matching rows.
            final ArrayList<ConversationModel> _result = new ArrayList<ConversationModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConversationModel _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpLastMessageText;
                if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
                    _tmpLastMessageText = null;
                } else {
                    _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
                }
                final String _tmpLastMessageSender;
                if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
                    _tmpLastMessageSender = null;
                } else {
                    _tmpLastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
                }
                final String _tmpLastMessageType;
                if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
                    _tmpLastMessageType = null;
                } else {
                    _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
                }
                final long _tmpLastMessageTime;
                _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                }
                final String _tmpPictureUrl;
                if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                    _tmpPictureUrl = null;
                } else {
                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                }
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpBluredThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfBluredThumbnailUrl)) {
                    _tmpBluredThumbnailUrl = null;
                } else {
                    _tmpBluredThumbnailUrl = _cursor.getString(_cursorIndexOfBluredThumbnailUrl);
                }
                final int _tmpSeen;
                // Raw ints for seen and isStarred, matching the int values that the insertion
                // adapter binds for them.
                _tmpSeen = _cursor.getInt(_cursorIndexOfSeen);
                final int _tmpStarredState;
                _tmpStarredState = _cursor.getInt(_cursorIndexOfStarredState);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final boolean _tmpHasBadge1;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasBadge1);
                _tmpHasBadge1 = _tmp != 0;
                final String _tmpBadge2;
                if (_cursor.isNull(_cursorIndexOfBadge2)) {
                    _tmpBadge2 = null;
                } else {
                    _tmpBadge2 = _cursor.getString(_cursorIndexOfBadge2);
                }
                final boolean _tmpWasInstachat;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfWasInstachat);
                _tmpWasInstachat = _tmp_1 != 0;
                final Boolean _tmpAreIncomingCallsAllowed;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAreIncomingCallsAllowed)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfAreIncomingCallsAllowed);
                }
                if (_tmp_2 == null) {
                    _tmpAreIncomingCallsAllowed = null;
                } else {
                    _tmpAreIncomingCallsAllowed = _tmp_2 != 0;
                }
                final Boolean _tmpAreOutgoingCallsAllowed;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAreOutgoingCallsAllowed)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAreOutgoingCallsAllowed);
                }
                if (_tmp_3 == null) {
                    _tmpAreOutgoingCallsAllowed = null;
                } else {
                    _tmpAreOutgoingCallsAllowed = _tmp_3 != 0;
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final String _tmpNextCursor;
                if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                    _tmpNextCursor = null;
                } else {
                    _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
                }
                // Builds the model in the same order as the other readers. Any change to
                // ConversationModel's constructor has to be made in all three.
                _item = new ConversationModel(_tmpId, _tmpUserId, _tmpLastMessageText, _tmpLastMessageSender, _tmpLastMessageType, _tmpLastMessageTime, _tmpName, _tmpGender, _tmpPictureUrl, _tmpThumbnailUrl, _tmpBluredThumbnailUrl, _tmpSeen, _tmpStarredState, _tmpType, _tmpHasBadge1, _tmpBadge2, _tmpWasInstachat, _tmpAreIncomingCallsAllowed, _tmpAreOutgoingCallsAllowed, _tmpCreatedAt, _tmpNextCursor);
                final boolean _tmpIsEmpty;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsEmpty);
                _tmpIsEmpty = _tmp_4 != 0;
                _item.isEmpty = _tmpIsEmpty;
                final boolean _tmpIsLoading;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLoading);
                _tmpIsLoading = _tmp_5 != 0;
                _item.isLoading = _tmpIsLoading;
                final boolean _tmpIsFromMatchView;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromMatchView);
                _tmpIsFromMatchView = _tmp_6 != 0;
                _item.isFromMatchView = _tmpIsFromMatchView;
                final boolean _tmpHasFailed;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfHasFailed);
                _tmpHasFailed = _tmp_7 != 0;
                _item.hasFailed = _tmpHasFailed;
                final boolean _tmpIsMobAd;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsMobAd);
                _tmpIsMobAd = _tmp_8 != 0;
                _item.isMobAd = _tmpIsMobAd;
                final boolean _tmpIsMobAdShimmer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsMobAdShimmer);
                _tmpIsMobAdShimmer = _tmp_9 != 0;
                _item.isMobAdShimmer = _tmpIsMobAdShimmer;
                final boolean _tmpIsFilterItem;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsFilterItem);
                _tmpIsFilterItem = _tmp_10 != 0;
                _item.isFilterItem = _tmpIsFilterItem;
                // Appending in cursor order keeps the list sorted by lastMessageTime, descending.
                _result.add(_item);
            }
            // A new ArrayList is built on every call, so changing it does not touch the database
            // or later results.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object deleteConversationDataById(final String id,
            final Continuation<? super Unit> continuation) {
        // Runs a block that receives this DAO and the id inside one suspending transaction. The
        // DAO calls in that block commit together or roll back together.
        return RoomDatabaseKt.withTransaction(database, new StringDelegateBlock(this, id), continuation);
    }

    @Override
    public Object deleteById(final String id,
            final Continuation<? super Unit> continuation) {
        // The callable receives this DAO and the id and runs on the transaction dispatcher. As
        // with the other execute calls, the true flag does not open a transaction by itself.
        return CoroutinesRoom.execute(database, true, new DeleteByIdCallable(this, id), continuation);
    }

    public void deleteConversationsByIds(final List<String> ids) {
        // A blocking method, guarded against being called from a coroutine context inherited from
        // a suspending transaction but outside its thread.
        database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("delete from conversations where id in (");
        // Adds one ? per id, so three ids give "delete from conversations where id in (?,?,?)".
        // The SQL text changes with the list length, so the statement is compiled for each call
        // rather than shared. Each id uses one host parameter, so a list longer than SQLite's
        // limit on bound parameters makes compileStatement throw.
        StringUtil.appendPlaceholders(builder, ids.size());
        SupportSQLiteStatement stmt = database.compileStatement(builder.append(")").toString());
        // Placeholders are numbered from 1 and filled in list iteration order, one per id.
        int argIndex = 1;
        for (String id : ids) {
            // A null id binds NULL. NULL never equals any id inside IN, so that entry removes
            // nothing.
            if (id == null) {
                stmt.bindNull(argIndex);
            } else {
                stmt.bindString(argIndex, id);
            }
            argIndex++;
        }
        // All listed rows are removed by one statement in one transaction, so a failure leaves
        // every row in place.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteTokensByConversationIds(final List<String> ids) {
        // Same checks and pattern as deleteConversationsByIds, but against
        // conversation_token.conversationId. It removes every token of each listed conversation.
        database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("delete from conversation_token where conversationId in (");
        // One ? per id. For example, two ids give "delete from conversation_token where
        // conversationId in (?,?)".
        StringUtil.appendPlaceholders(builder, ids.size());
        SupportSQLiteStatement stmt = database.compileStatement(builder.append(")").toString());
        int argIndex = 1;
        for (String id : ids) {
            // A null entry binds NULL and matches no token row.
            if (id == null) {
                stmt.bindNull(argIndex);
            } else {
                stmt.bindString(argIndex, id);
            }
            argIndex++;
        }
        database.beginTransaction();
        try {
            // The tokens for all listed conversations are deleted in one statement, so they are
            // removed together or not at all.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
