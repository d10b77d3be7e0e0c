/*
 * Updates an existing messages row from a MessageModel, matching it by id. bind fills positions 1
 * to 16 for the SET list, with the same values and encodings as the insertion adapter. It then
 * fills position 17 with the id again for the WHERE clause. Since both id values come from one
 * getter, the row keeps its id and only its other fifteen columns can change.
 */
package app.chat.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.chat.model.MessageModel;

public final class MessageUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public MessageUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    /**
     * Bindings 1 to 16 mirror MessageInsertionAdapter position for position, so a change to either
     * column list must be made in both classes.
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
        // Boolean fields are written as 1 or 0.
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
        // Nullable Booleans bind NULL, 0 or 1, so an isContentCut of TRUE writes 1 at position 14.
        Boolean isContentCut = messageModel.isContentCut();
        Integer isLikedValue = null;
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
        // localId is overwritten with the model's value, so a null localId clears the stored one.
        String localId = messageModel.getLocalId();
        if (localId == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, localId);
        }
        // With a null id, WHERE id = ? matches no row, because a comparison with NULL is never
        // true, so the update then changes nothing.
        if (messageModel.getId() == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, messageModel.getId());
        }
    }

    /**
     * Under OR ABORT, a constraint violation undoes this statement's own changes and raises an
     * error instead of replacing or skipping rows.
     */
    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `messages` SET `id` = ?,`time` = ?,`content` = ?,`senderUserId` = ?,`conversationId` = ?,`type` = ?,`fullyRounded` = ?,`isPending` = ?,`hasFailed` = ?,`nextCursor` = ?,`previousCursor` = ?,`isSameDay` = ?,`isSameYear` = ?,`isContentCut` = ?,`isLiked` = ?,`localId` = ? WHERE `id` = ?";
    }
}
