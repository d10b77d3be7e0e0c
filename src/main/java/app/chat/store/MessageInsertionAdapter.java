/*
 * Writes a MessageModel into the messages table with INSERT OR REPLACE, so a row that conflicts
 * with the new one is replaced. Room calls bind for each entity before it executes the compiled
 * statement. bind's sixteen positions must therefore line up with the column list in createQuery,
 * from id at 1 through localId at 16.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.chat.model.MessageModel;

public final class MessageInsertionAdapter extends EntityInsertionAdapter {
    public MessageInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    /**
     * Nullable strings bind SQL NULL rather than an empty string, so they read back as null.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        MessageModel messageModel = (MessageModel) entity;
        if (messageModel.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, messageModel.getId());
        }
        supportSQLiteStatement.bindLong(2, messageModel.getTime());
        if (messageModel.getContent() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, messageModel.getContent());
        }
        if (messageModel.getSenderUserId() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, messageModel.getSenderUserId());
        }
        if (messageModel.getConversationId() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, messageModel.getConversationId());
        }
        if (messageModel.getType() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, messageModel.getType());
        }
        // Plain booleans are stored as 1 or 0, and the DAO reads any nonzero value back as true.
        supportSQLiteStatement.bindLong(7, messageModel.getFullyRounded() ? 1L : 0L);
        supportSQLiteStatement.bindLong(8, messageModel.isPending() ? 1L : 0L);
        supportSQLiteStatement.bindLong(9, messageModel.getHasFailed() ? 1L : 0L);
        String nextCursor = messageModel.getNextCursor();
        if (nextCursor == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, nextCursor);
        }
        String previousCursor = messageModel.getPreviousCursor();
        if (previousCursor == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, previousCursor);
        }
        supportSQLiteStatement.bindLong(12, messageModel.isSameDay() ? 1L : 0L);
        supportSQLiteStatement.bindLong(13, messageModel.isSameYear() ? 1L : 0L);
        // Nullable Booleans map to three states: null becomes NULL, FALSE becomes 0 and TRUE
        // becomes 1. For example, an isLiked of FALSE binds 0 at position 15.
        Boolean isContentCut = messageModel.isContentCut();
        Integer isLikedValue = null;
        // isContentCut is read again through the getter after the null check, so the getter must
        // return the same value on both calls.
        Integer isContentCutValue = isContentCut == null ? null : Integer.valueOf(messageModel.isContentCut().booleanValue() ? 1 : 0);
        if (isContentCutValue == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindLong(14, isContentCutValue.intValue());
        }
        if (messageModel.isLiked() != null) {
            isLikedValue = Integer.valueOf(messageModel.isLiked().booleanValue() ? 1 : 0);
        }
        if (isLikedValue == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindLong(15, isLikedValue.intValue());
        }
        // localId at position 16 is the value that deleteByLocalId matches against.
        String localId = messageModel.getLocalId();
        if (localId == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, localId);
        }
    }

    /**
     * The column names and their order here must match bind's positions and the names read back by
     * MessageDaoImpl's queries.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `messages` (`id`,`time`,`content`,`senderUserId`,`conversationId`,`type`,`fullyRounded`,`isPending`,`hasFailed`,`nextCursor`,`previousCursor`,`isSameDay`,`isSameYear`,`isContentCut`,`isLiked`,`localId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
