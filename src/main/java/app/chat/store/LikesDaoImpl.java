/*
 * Implements LikesDao over Room. Each write goes through the insertion adapter or one of three
 * shared delete statements and runs via CoroutinesRoom.execute inside its own transaction. getAll
 * is a blocking read that rebuilds the nested model from the flattened likes columns. The
 * constructor creates every adapter against the same RoomDatabase and keeps them for the object's
 * lifetime, so compiled statements are reused across calls. updateData hands the list to
 * InsertLikesTransaction within withTransaction, so whatever the interface's default body writes
 * commits or rolls back as a unit.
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

import com.galleren.android.chat.model.Profile;
import com.galleren.android.chat.model.UserLikesModel;
import com.galleren.android.chat.model.UserModelLike;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LikesDaoImpl implements LikesDao {
    public final RoomDatabase database;
    /**
     * Shared by insert and insertAll, which both reuse its compiled INSERT OR REPLACE statement.
     */
    public final InsertLikeAdapter __insertLikeAdapter;
    public final DeleteAllLikesStatement deleteAllAdapter;
    public final DeleteLikesByUserIdStatement deleteByUserIdAdapter;
    public final DeleteLikeByIdStatement deleteByIdAdapter;

    public LikesDaoImpl(RoomDatabase database) {
        this.database = database;
        // Each adapter is tied to this database; a statement is compiled on its first acquire, not
        // here.
        this.__insertLikeAdapter = new InsertLikeAdapter(database);
        this.deleteAllAdapter = new DeleteAllLikesStatement(database);
        this.deleteByUserIdAdapter = new DeleteLikesByUserIdStatement(database);
        this.deleteByIdAdapter = new DeleteLikeByIdStatement(database);
    }

    @Override
    public Object updateData(List<UserLikesModel> likes, Continuation<? super Unit> $completion) {
        // withTransaction suspends until a transaction is available and runs the block inside it.
        // An exception from the block rolls back everything the default body wrote.
        return RoomDatabaseKt.withTransaction(this.database, new InsertLikesTransaction(this, likes), $completion);
    }

    @Override
    public Object insert(UserLikesModel like, Continuation<? super Unit> $completion) {
        // The true argument makes Room run the callable in a transaction context on its own
        // executor, so the suspending caller does not block its thread.
        return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable() {
            public Unit call() {
                // beginTransaction before the insert and endTransaction in finally make the write
                // atomic. If insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back before the exception reaches the caller.
                database.beginTransaction();

                Unit result;
                try {
                    __insertLikeAdapter.insert(like);
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }

                return result;
            }
        }), $completion);
    }

    @Override
    public ArrayList getAll() {
        // Rows come back newest first by time. The query takes no arguments, so the pooled query
        // is acquired with zero bind slots.
        String sql = "SELECT * FROM likes order BY time DESC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // This read blocks the calling thread, so Room checks here that it is not being run from
        // inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList result;
        try {
            // Column indexes are resolved by name once, before the loop; a missing column throws
            // instead of silently reading the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfExptime = CursorUtil.getColumnIndexOrThrow(_cursor, "exptime");
            int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfIsBlured = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlured");
            int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "nextCursor");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "like_id");
            int _cursorIndexOfUserCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "like_cognitoUserId");
            int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "like_firstName");
            int _cursorIndexOfUserAge = CursorUtil.getColumnIndexOrThrow(_cursor, "like_age");
            int _cursorIndexOfUserHasBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "like_hasBadge1");
            int _cursorIndexOfUserBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "like_badge2");
            int _cursorIndexOfUserProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "like_profile_pictureUrl");
            int _cursorIndexOfUserProfileThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "like_profile_thumbnailUrl");
            int _cursorIndexOfUserProfileBluredThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "like_profile_bluredThmbunailUrl");
            // Sized to the row count, so an empty table yields an empty list rather than null.
            ArrayList items = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String id;
                // Nullable columns are tested with isNull first, so a stored NULL comes back as
                // null instead of a number. This mirrors the NULL binds made by InsertLikeAdapter.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    id = (String) null;
                } else {
                    id = _cursor.getString(_cursorIndexOfId);
                }

                long time = _cursor.getLong(_cursorIndexOfTime);
                Long exptime;
                if (_cursor.isNull(_cursorIndexOfExptime)) {
                    exptime = (Long) null;
                } else {
                    exptime = _cursor.getLong(_cursorIndexOfExptime);
                }

                int seen = _cursor.getInt(_cursorIndexOfSeen);
                String type;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    type = (String) null;
                } else {
                    type = _cursor.getString(_cursorIndexOfType);
                }

                // Stored as 1 or 0, so any non-zero integer reads back as true.
                boolean isBlured = _cursor.getInt(_cursorIndexOfIsBlured) != 0;
                String nextCursor;
                if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                    nextCursor = (String) null;
                } else {
                    nextCursor = _cursor.getString(_cursorIndexOfNextCursor);
                }

                Integer userId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    userId = (Integer) null;
                } else {
                    userId = _cursor.getInt(_cursorIndexOfUserId);
                }

                String cognitoUserId;
                if (_cursor.isNull(_cursorIndexOfUserCognitoId)) {
                    cognitoUserId = (String) null;
                } else {
                    cognitoUserId = _cursor.getString(_cursorIndexOfUserCognitoId);
                }

                String firstName;
                if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
                    firstName = (String) null;
                } else {
                    firstName = _cursor.getString(_cursorIndexOfUserFirstName);
                }

                Integer age;
                if (_cursor.isNull(_cursorIndexOfUserAge)) {
                    age = (Integer) null;
                } else {
                    age = _cursor.getInt(_cursorIndexOfUserAge);
                }

                boolean hasBadge = _cursor.getInt(_cursorIndexOfUserHasBadge) != 0;
                String badge;
                if (_cursor.isNull(_cursorIndexOfUserBadge)) {
                    badge = (String) null;
                } else {
                    badge = _cursor.getString(_cursorIndexOfUserBadge);
                }

                String pictureUrl;
                if (_cursor.isNull(_cursorIndexOfUserProfilePictureUrl)) {
                    pictureUrl = (String) null;
                } else {
                    pictureUrl = _cursor.getString(_cursorIndexOfUserProfilePictureUrl);
                }

                String thumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfUserProfileThumbnailUrl)) {
                    thumbnailUrl = (String) null;
                } else {
                    thumbnailUrl = _cursor.getString(_cursorIndexOfUserProfileThumbnailUrl);
                }

                String bluredThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfUserProfileBluredThumbnailUrl)) {
                    bluredThumbnailUrl = (String) null;
                } else {
                    bluredThumbnailUrl = _cursor.getString(_cursorIndexOfUserProfileBluredThumbnailUrl);
                }

                // A Profile and a UserModelLike are built for every row even when all their
                // columns are NULL. A like inserted with a null user therefore reads back with a
                // non-null user whose nullable fields are null.
                Profile profile = new Profile(pictureUrl, thumbnailUrl, bluredThumbnailUrl);
                UserModelLike user = new UserModelLike(userId, cognitoUserId, firstName, age, profile, hasBadge, badge);
                // Constructor argument order differs from column order: user comes fourth, after
                // exptime, and seen, type, isBlured and nextCursor follow it.
                UserLikesModel item = new UserLikesModel(id, time, exptime, user, seen, type, isBlured, nextCursor);

                items.add(item);
            }
            result = items;
        } finally {
            // Closing the cursor and releasing the pooled query in finally returns both, even when
            // a column lookup throws.
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    @Override
    public Object deleteById(String id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            public Unit call() {
                SupportSQLiteStatement stmt = deleteByIdAdapter.acquire();
                // The id is bound before the transaction opens. A null id binds NULL, and because
                // id = NULL is never true in SQL, no row is deleted.
                if (id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, id);
                }

                // The finally ends the transaction, rolling back if the delete threw. It then
                // releases the statement so the next caller can reuse it.
                database.beginTransaction();

                Unit result;
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByIdAdapter.release(stmt);
                }

                return result;
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            public Unit call() {
                // Same transaction and release pattern as deleteById, but with nothing to bind,
                // since the statement clears the whole likes table.
                SupportSQLiteStatement stmt = deleteAllAdapter.acquire();
                database.beginTransaction();

                Unit result;
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllAdapter.release(stmt);
                }

                return result;
            }
        }, $completion);
    }

    @Override
    public Object deleteByCognitoUserId(final String cognitoUserId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            public Unit call() {
                SupportSQLiteStatement stmt = deleteByUserIdAdapter.acquire();
                // Removes every like for that user, which may be several rows. A null value
                // matches nothing, for the same SQL NULL reason as in deleteById.
                if (cognitoUserId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, cognitoUserId);
                }

                database.beginTransaction();

                Unit result;
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByUserIdAdapter.release(stmt);
                }

                return result;
            }
        }, $completion);
    }

    /**
     * Upserts the likes in one transaction on Room's write executor.
     */
    @Override
    public Object insertAll(List<UserLikesModel> likes, Continuation<? super Unit> $completion) {
        // A throw on any element skips setTransactionSuccessful, so endTransaction discards rows
        // already written from the same list. An empty list commits without writing anything.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() {
                database.beginTransaction();
                try {
                    // The adapter acquires its statement once, binds and executes each element in
                    // order, then releases it. An element that conflicts with an existing row
                    // replaces that row.
                    __insertLikeAdapter.insert(likes);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

}
