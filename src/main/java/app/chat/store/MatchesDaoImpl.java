/*
 * Implements MatchesDao on Room for the matches table. The constructor builds every adapter and
 * shared statement once against one RoomDatabase. Most suspend methods reuse them through
 * CoroutinesRoom.execute with the transaction flag set, each callable opening, marking and ending
 * its own transaction so that a throw rolls the write back. updateData instead hands a
 * LocationListFunction to withTransaction so its steps commit together. getMatches is the only
 * read: a blocking query that rebuilds each row's flat match_ and match_pictures_ columns into
 * nested UserMatchesModel, UserModelMatch and MatchPictures objects, newest first.
 */
package app.chat.store;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.social.MatchPictures;
import app.social.UserModelMatch;

import com.galleren.android.chat.model.UserMatchesModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MatchesDaoImpl implements MatchesDao {
    public final RoomDatabase __db;

    // Upsert adapter shared by insertMatches and insertMatch; see MatchInsertionAdapter for the
    // 15-column layout.
    public final MatchInsertionAdapter __insertionAdapterOfUserMatchesModel;

    // Matches rows by id alone, so every other field of the models passed to deleteMatches is
    // ignored.
    public final MatchDeletionAdapter __deletionAdapterOfUserMatchesModel;

    public final DeleteAllMatchesStatement __preparedStmtOfDeleteAll;

    // Filters on match_cognitoUserId rather than the id column; deleteMatchesById binds a user id
    // string to it.
    public final DeleteMatchesByCognitoIdStatement __preparedStmtOfDeleteMatchesById;

    public MatchesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserMatchesModel = new MatchInsertionAdapter(__db);
        this.__deletionAdapterOfUserMatchesModel = new MatchDeletionAdapter(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllMatchesStatement(__db);
        // Created but not kept; no method here deletes a single match by id.
        new DeleteMatchByIdStatement(__db);
        this.__preparedStmtOfDeleteMatchesById = new DeleteMatchesByCognitoIdStatement(__db);
    }

    // LocationListFunction receives this DAO and the list, and withTransaction runs it as a
    // suspending block inside one transaction, so any writes it makes commit together or roll back
    // together on a throw.
    @Override
    public Object updateData(final List<UserMatchesModel> matches,
            final Continuation<? super Unit> __cont) {
        LocationListFunction block = new LocationListFunction(this, matches);
        return RoomDatabaseKt.withTransaction(__db, block, __cont);
    }

    // Suspends until the write completes; true makes Room run the callable on its transaction
    // executor rather than its query executor.
    @Override
    public Object insertMatches(final List<UserMatchesModel> matches,
            final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // insert executes the shared upsert once per element inside this one
                    // transaction, so a failure on the third of five rows also rolls back the
                    // first two; an empty list commits an empty transaction.
                    __insertionAdapterOfUserMatchesModel.insert(matches);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Same path as insertMatches for a single model; a stored row that conflicts on a unique key
    // is replaced.
    @Override
    public Object insertMatch(final UserMatchesModel match,
            final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfUserMatchesModel.insert(match);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteMatches(final List<UserMatchesModel> matches,
            final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the delete once per model, binding each id; an id with
                    // no stored row affects zero rows, and the returned count is discarded.
                    __deletionAdapterOfUserMatchesModel.handleMultiple(matches);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllMatches(final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        DeleteAllMatchesCallable callable = new DeleteAllMatchesCallable(this);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public Object deleteMatchesById(final String cognitoUserId,
            final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired and bound before beginTransaction and released in finally after
                // endTransaction, so the shared statement is never left checked out after a
                // failure.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMatchesById.acquire();
                int _argIndex = 1;
                // A null id binds SQL NULL, and match_cognitoUserId = NULL matches nothing, so the
                // call deletes no rows; a non-null id removes every row for that user, which can
                // be several.
                if (cognitoUserId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, cognitoUserId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteMatchesById.release(_stmt);
                }
            }
        }, $completion);
    }

    // Blocking read with no transaction; it must not be called from inside a suspending Room
    // transaction, which the assert below checks.
    @Override
    public ArrayList<UserMatchesModel> getMatches() {
        // Ordering by time DESC puts the largest timestamp first, so a match at time 200 comes
        // before one at 100.
        final String _sql = "SELECT * FROM matches order BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by name once per query rather than per row; any missing column
            // throws IllegalArgumentException before a row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfReceivedSuperMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedSuperMatch");
            final int _cursorIndexOfSentSuperMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "sentSuperMatch");
            final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "nextCursor");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "match_id");
            final int _cursorIndexOfCognitoUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_cognitoUserId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "match_firstName");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "match_age");
            final int _cursorIndexOfHasBadge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "match_hasBadge1");
            final int _cursorIndexOfBadge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "match_badge2");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "match_pictures_pictureUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "match_pictures_thumbnailUrl");
            final ArrayList<UserMatchesModel> _result = new ArrayList<UserMatchesModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserMatchesModel _item;
                final int _tmpId;
                // Non-nullable columns are read without an isNull check, and a NULL in one of them
                // reads back from the cursor as 0.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final int _tmpSeen;
                _tmpSeen = _cursor.getInt(_cursorIndexOfSeen);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final int _tmpReceivedSuperMatch;
                _tmpReceivedSuperMatch = _cursor.getInt(_cursorIndexOfReceivedSuperMatch);
                final int _tmpSentSuperMatch;
                _tmpSentSuperMatch = _cursor.getInt(_cursorIndexOfSentSuperMatch);
                final String _tmpNextCursor;
                if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                    _tmpNextCursor = null;
                } else {
                    _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
                }
                final UserModelMatch _tmpUser;
                final int _tmpId_1;
                // If columns 8 to 15 hold NULL, as MatchInsertionAdapter writes for a null user, a
                // UserModelMatch is still built: its id reads as 0, its strings and age as null,
                // and hasBadge1 as false.
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                final String _tmpCognitoUserId;
                if (_cursor.isNull(_cursorIndexOfCognitoUserId)) {
                    _tmpCognitoUserId = null;
                } else {
                    _tmpCognitoUserId = _cursor.getString(_cursorIndexOfCognitoUserId);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final Integer _tmpAge;
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmpAge = null;
                } else {
                    // Age stays a nullable Integer, so a NULL age is kept distinct from an age of
                    // 0.
                    _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                }
                final boolean _tmpHasBadge1;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasBadge1);
                // Any non-zero value counts as true, matching the 1 or 0 that
                // MatchInsertionAdapter writes.
                _tmpHasBadge1 = _tmp != 0;
                final String _tmpBadge2;
                if (_cursor.isNull(_cursorIndexOfBadge2)) {
                    _tmpBadge2 = null;
                } else {
                    _tmpBadge2 = _cursor.getString(_cursorIndexOfBadge2);
                }
                final MatchPictures _tmpId_2;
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
                // MatchPictures is always created, even when both URLs are null, so a model read
                // here never has a null profile.
                _tmpId_2 = new MatchPictures(_tmpPictureUrl,_tmpThumbnailUrl);
                _tmpUser = new UserModelMatch(_tmpId_1,_tmpCognitoUserId,_tmpFirstName,_tmpAge,_tmpId_2,_tmpHasBadge1,_tmpBadge2);
                // The constructor takes the user third, after id and time, which differs from the
                // column order; arguments follow the constructor, not the query.
                _item = new UserMatchesModel(_tmpId,_tmpTime,_tmpUser,_tmpSeen,_tmpType,_tmpReceivedSuperMatch,_tmpSentSuperMatch,_tmpNextCursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on success and on any
            // thrown read.
            _cursor.close();
            _statement.release();
        }
    }
}
