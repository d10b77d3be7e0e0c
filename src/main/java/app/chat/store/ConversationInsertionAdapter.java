/*
 * Writes a ConversationModel into the conversations table as one INSERT OR REPLACE, binding each
 * of the model's 28 values to its numbered placeholder. EntityInsertionAdapter supplies the steps
 * around bind: it acquires the shared statement, calls bind, executes the insert and releases the
 * statement, once per model.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.chat.model.ConversationModel;

public final class ConversationInsertionAdapter extends EntityInsertionAdapter<ConversationModel> {
    public ConversationInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key is deleted and the new one
        // inserted, so every column is overwritten, not merged. The column order here fixes the
        // placeholder numbers that bind uses.
        return "INSERT OR REPLACE INTO `conversations` (`id`,`userId`,`lastMessageText`,`lastMessageSender`,`lastMessageType`,`lastMessageTime`,`name`,`gender`,`pictureUrl`,`thumbnailUrl`,`bluredThumbnailUrl`,`seen`,`isStarred`,`type`,`hasBadge1`,`badge2`,`wasInstachat`,`areIncomingCallsAllowed`,`areOutgoingCallsAllowed`,`createdAt`,`nextCursor`,`isEmpty`,`isLoading`,`isFromMatchView`,`hasFailed`,`isMobAd`,`isMobAdShimmer`,`isFilterItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt, final ConversationModel value) {
        // Placeholder indexes start at 1 and must follow the column order in createQuery. Adding a
        // column means adding a ?, a bind at its index, and a read in each DAO mapper.
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getUserId());
        }
        if (value.getLastMessageText() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getLastMessageText());
        }
        if (value.getLastMessageSender() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getLastMessageSender());
        }
        if (value.getLastMessageType() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getLastMessageType());
        }
        // lastMessageTime and createdAt are primitive longs and never bind NULL.
        stmt.bindLong(6, value.getLastMessageTime());
        if (value.getName() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getName());
        }
        if (value.getGender() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getGender());
        }
        if (value.getPictureUrl() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getPictureUrl());
        }
        if (value.getThumbnailUrl() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getThumbnailUrl());
        }
        if (value.getBluredThumbnailUrl() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.getBluredThumbnailUrl());
        }
        stmt.bindLong(12, value.getSeen());
        // isStarred is bound as the int it already is, and the DAO reads it back as an int.
        stmt.bindLong(13, value.isStarred());
        if (value.getType() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.getType());
        }
        final int _tmp;
        // Plain booleans are written as 1 or 0. The DAO reads any non-zero value back as true.
        _tmp = value.getHasBadge1() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getBadge2() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.getBadge2());
        }
        final int _tmp_1;
        _tmp_1 = value.getWasInstachat() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final Integer _tmp_2;
        // A nullable Boolean keeps three states: null binds NULL, true binds 1 and false binds 0,
        // so the DAO can read null back.
        _tmp_2 = value.getAreIncomingCallsAllowed() == null ? null : (value.getAreIncomingCallsAllowed() ? 1 : 0);
        if (_tmp_2 == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindLong(18, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.getAreOutgoingCallsAllowed() == null ? null : (value.getAreOutgoingCallsAllowed() ? 1 : 0);
        if (_tmp_3 == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindLong(19, _tmp_3);
        }
        stmt.bindLong(20, value.getCreatedAt());
        final String _tmp_4 = value.getNextCursor();
        if (_tmp_4 == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, _tmp_4);
        }
        final int _tmp_5;
        // The last seven values are read as public fields rather than through getters. The DAO
        // sets the same fields after building each model.
        _tmp_5 = value.isEmpty ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isLoading ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isFromMatchView ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.hasFailed ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isMobAd ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isMobAdShimmer ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isFilterItem ? 1 : 0;
        stmt.bindLong(28, _tmp_11);
    }
}
