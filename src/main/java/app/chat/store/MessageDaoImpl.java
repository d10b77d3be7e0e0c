/*
 * Implements MessagesDao on a Room database for the messages table, turning each DAO call into
 * SQL. The constructor builds the shared statements and the insertion adapter once, and the write
 * methods reuse them. Each suspending write goes through CoroutinesRoom.execute or
 * withTransaction, runs on Room's transaction executor, and opens its own transaction around a
 * statement or adapter. The two reads are blocking calls on the caller's thread. Each pulls a
 * pooled RoomSQLiteQuery, maps every cursor row to a MessageModel through the same sixteen
 * columns, and releases cursor and query in finally.
 */
package app.chat.store;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.chat.model.MessageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class MessageDaoImpl implements MessagesDao {
    /**
     * All statements and adapters belong to this database. Writes go through its transaction
     * executor, while the reads run on the calling thread.
     */
    public final RoomDatabase database;
    /**
     * Binds and runs the INSERT OR REPLACE for one or many messages, shared by insert and
     * insertAll.
     */
    public final MessageInsertionAdapter insertAdapter;
    public final DeleteAllStatement deleteAllStatement;
    /**
     * Deletes a conversation's rows whose hasFailed is 0. It is public, so other classes of this
     * package can acquire it.
     */
    public final DeleteNotFailedStatement deleteNotFailedStatement;
    /**
     * Used by deleteByLocalId, which acquires and releases it around each call.
     */
    public final DeleteByLocalIdStatement deleteByLocalIdStatement;

    /**
     * Each shared statement compiles its SQL against this same database on its first acquire, not
     * here in the constructor.
     */
    public MessageDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new MessageInsertionAdapter(roomDatabase);
        // The update adapter and the delete-by-id statement are created but not kept.
        new MessageUpdateAdapter(roomDatabase);
        this.deleteAllStatement = new DeleteAllStatement(roomDatabase);
        this.deleteNotFailedStatement = new DeleteNotFailedStatement(roomDatabase);
        new DeleteByIdStatement(roomDatabase);
        this.deleteByLocalIdStatement = new DeleteByLocalIdStatement(roomDatabase);
    }

    @Override
    public final Object updateData(List<MessageModel> messages, Continuation<? super Unit> $completion) {
        // withTransaction suspends until the DaoDispatchFunction block finishes and wraps all of
        // its work in one transaction, so a failure part way leaves the table as it was.
        return RoomDatabaseKt.withTransaction(this.database, new DaoDispatchFunction(1, this, messages), $completion);
    }

    /**
     * Returns up to 20 rows of one conversation strictly older than time, newest first. For time
     * 1000 a row at 999 is included and one at 1000 is not, so the oldest time of one page can be
     * passed in to get the next older rows.
     */
    @Override
    public final ArrayList getRecentMessages(long time, String conversationId) {
        boolean isSameYear;
        Boolean isContentCut;
        Boolean isLiked;
        String localId;
        // The second argument to acquire is the placeholder count and must match the two ? in the
        // SQL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE conversationId=? and time < ? order BY time DESC LIMIT 20", 2);
        // A null conversationId binds SQL NULL, and conversationId=NULL is never true, so the
        // result is then empty.
        if (conversationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, conversationId);
        }
        statement.bindLong(2, time);
        RoomDatabase roomDatabase = this.database;
        // Room throws here when this blocking read runs in a suspending-transaction context on a
        // thread that is not part of that transaction.
        roomDatabase.assertNotSuspendingTransaction();
        // The cursor is not copied and has no cancellation signal; it stays open until the finally
        // block.
        Cursor cursor = DBUtil.query(roomDatabase, statement, false, null);
        try {
            // Indices are looked up by name once, before the loop. The lookup throws if the table
            // lacks a column, so a schema change fails here instead of reading the wrong data.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int senderUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderUserId");
            int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversationId");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int fullyRoundedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullyRounded");
            int isPendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPending");
            int hasFailedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasFailed");
            int nextCursorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextCursor");
            int previousCursorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previousCursor");
            int isSameDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSameDay");
            int isSameYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSameYear");
            int isContentCutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isContentCut");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
            int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
            // The row count is only the initial capacity; an empty result gives an empty list,
            // never null.
            ArrayList messages = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                long messageTime = cursor.getLong(timeIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String senderUserId = cursor.isNull(senderUserIdIndex) ? null : cursor.getString(senderUserIdIndex);
                String messageConversationId = cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                // Flags are stored as integers and any nonzero value reads as true, so a stored 2
                // would also be true.
                boolean fullyRounded = cursor.getInt(fullyRoundedIndex) != 0;
                boolean isPending = cursor.getInt(isPendingIndex) != 0;
                boolean hasFailed = cursor.getInt(hasFailedIndex) != 0;
                String nextCursor = cursor.isNull(nextCursorIndex) ? null : cursor.getString(nextCursorIndex);
                String previousCursor = cursor.isNull(previousCursorIndex) ? null : cursor.getString(previousCursorIndex);
                boolean isSameDay = cursor.getInt(isSameDayIndex) != 0;
                if (cursor.getInt(isSameYearIndex) != 0) {
                    isSameYear = true;
                } else {
                    isSameYear = false;
                }
                // isContentCut and isLiked stay null when the column is NULL, which keeps unknown
                // apart from 0, which reads as false.
                Integer contentCutValue = cursor.isNull(isContentCutIndex) ? null : Integer.valueOf(cursor.getInt(isContentCutIndex));
                if (contentCutValue == null) {
                    isContentCut = null;
                } else {
                    isContentCut = Boolean.valueOf(contentCutValue.intValue() != 0);
                }
                if (cursor.isNull(isLikedIndex)) {
                    isLiked = null;
                } else {
                    isLiked = Boolean.valueOf(cursor.getInt(isLikedIndex) != 0);
                }
                if (cursor.isNull(localIdIndex)) {
                    localId = null;
                } else {
                    localId = cursor.getString(localIdIndex);
                }
                // Constructor arguments follow the column order above. Reordering MessageModel's
                // parameters means updating both query methods here.
                messages.add(new MessageModel(id, messageTime, content, senderUserId, messageConversationId, type, fullyRounded, isPending, hasFailed, nextCursor, previousCursor, isSameDay, isSameYear, isContentCut, isLiked, localId));
            }
            return messages;
        } finally {
            // The cursor closes before the query goes back to Room's pool, and both steps run even
            // when mapping throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the failed rows of one conversation whose time lies strictly between the two bounds,
     * in no guaranteed order. With bounds 100 and 200, a row at 150 is returned and rows at 100 or
     * 200 are not.
     */
    @Override
    public final ArrayList getFailedMessages(long pendingSinceLimit, String conversationId, long lastPendingSent) {
        boolean isSameYear;
        Boolean isContentCut;
        Boolean isLiked;
        String localId;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE conversationId = ? and time > ? and time < ? and hasFailed=1", 3);
        // Placeholder order is conversationId, then lower bound, then upper bound, which is the
        // parameters' second, first and third.
        statement.bindString(1, conversationId);
        statement.bindLong(2, pendingSinceLimit);
        statement.bindLong(3, lastPendingSent);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int senderUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderUserId");
            int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversationId");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int fullyRoundedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullyRounded");
            int isPendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPending");
            int hasFailedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasFailed");
            int nextCursorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextCursor");
            int previousCursorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previousCursor");
            int isSameDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSameDay");
            int isSameYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSameYear");
            int isContentCutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isContentCut");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
            int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
            // Mapping repeats getRecentMessages column for column. A new column must be added to
            // both loops and to the MessageModel constructor call.
            ArrayList messages = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                long messageTime = cursor.getLong(timeIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String senderUserId = cursor.isNull(senderUserIdIndex) ? null : cursor.getString(senderUserIdIndex);
                String messageConversationId = cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                boolean fullyRounded = cursor.getInt(fullyRoundedIndex) != 0;
                boolean isPending = cursor.getInt(isPendingIndex) != 0;
                boolean hasFailed = cursor.getInt(hasFailedIndex) != 0;
                String nextCursor = cursor.isNull(nextCursorIndex) ? null : cursor.getString(nextCursorIndex);
                String previousCursor = cursor.isNull(previousCursorIndex) ? null : cursor.getString(previousCursorIndex);
                boolean isSameDay = cursor.getInt(isSameDayIndex) != 0;
                if (cursor.getInt(isSameYearIndex) != 0) {
                    isSameYear = true;
                } else {
                    isSameYear = false;
                }
                Integer contentCutValue = cursor.isNull(isContentCutIndex) ? null : Integer.valueOf(cursor.getInt(isContentCutIndex));
                if (contentCutValue == null) {
                    isContentCut = null;
                } else {
                    isContentCut = Boolean.valueOf(contentCutValue.intValue() != 0);
                }
                if (cursor.isNull(isLikedIndex)) {
                    isLiked = null;
                } else {
                    isLiked = Boolean.valueOf(cursor.getInt(isLikedIndex) != 0);
                }
                if (cursor.isNull(localIdIndex)) {
                    localId = null;
                } else {
                    localId = cursor.getString(localIdIndex);
                }
                messages.add(new MessageModel(id, messageTime, content, senderUserId, messageConversationId, type, fullyRounded, isPending, hasFailed, nextCursor, previousCursor, isSameDay, isSameYear, isContentCut, isLiked, localId));
            }
            return messages;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Runs on Room's transaction executor through CoroutinesRoom.execute with inTransaction set to
     * true, and hands this DAO to DeleteAllStatementCallable.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> getAllContinuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteAllStatementCallable(this), getAllContinuation);
    }

    /**
     * Suspends while the insert adapter writes one message. Because of INSERT OR REPLACE, a row
     * that conflicts with it is replaced instead of causing a failure.
     */
    @Override
    public final Object insert(MessageModel message, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                MessageDaoImpl messageDaoImpl = MessageDaoImpl.this;
                RoomDatabase roomDatabase = messageDaoImpl.database;
                // The explicit transaction commits the write only when setTransactionSuccessful is
                // reached; if an exception is thrown, endTransaction rolls it back.
                roomDatabase.beginTransaction();
                try {
                    messageDaoImpl.insertAdapter.insert(message);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Writes every message of the list in a single transaction, so if one bind or insert throws,
     * none of them are kept. An empty list commits nothing.
     */
    @Override
    public final Object insertAll(List<MessageModel> messages, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                MessageDaoImpl messageDaoImpl = MessageDaoImpl.this;
                RoomDatabase roomDatabase = messageDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    messageDaoImpl.insertAdapter.insert(messages);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Removes rows with the given localId on Room's transaction executor. A null argument binds
     * NULL and deletes nothing.
     */
    @Override
    public final Object deleteByLocalId(String local_id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SharedSQLiteStatement deleteByLocalIdStatement = MessageDaoImpl.this.deleteByLocalIdStatement;
                // The shared statement is borrowed here. The release in finally hands it back
                // after the transaction ends, whether or not the delete succeeded.
                SupportSQLiteStatement statement = deleteByLocalIdStatement.acquire();
                String localId = local_id;
                if (localId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, localId);
                }
                MessageDaoImpl messageDaoImpl = MessageDaoImpl.this;
                RoomDatabase roomDatabase = messageDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    deleteByLocalIdStatement.release(statement);
                }
            }
        }, $completion);
    }

    /**
     * Hands this DAO and the id to DeleteByStringCallable, which runs on Room's transaction
     * executor.
     */
    @Override
    public final Object deleteById(String id, Continuation<? super Unit> messagesUpdateContinuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteByStringCallable(this, id), messagesUpdateContinuation);
    }
}
