/*
 * Binds an AccountModel to Room's UPDATE statement for the account table, which finds the row by
 * cognitoUserId. Positions 1 to 8 set every column in the same order the insert adapter uses, and
 * position 9 fills the WHERE clause, so bind must supply nine values in that order.
 */
package app.chat.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.base.models.AccountModel;

public final class AccountUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public AccountUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The cast throws ClassCastException if update is given anything but an AccountModel.
        AccountModel accountModel = (AccountModel) obj;
        if (accountModel.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, accountModel.getId().intValue());
        }
        if (accountModel.getCognitoUserId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, accountModel.getCognitoUserId());
        }
        if (accountModel.getAppleId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, accountModel.getAppleId());
        }
        if (accountModel.getCreatedAt() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, accountModel.getCreatedAt());
        }
        if (accountModel.getEmail() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, accountModel.getEmail());
        }
        if (accountModel.getFacebookId() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, accountModel.getFacebookId());
        }
        if (accountModel.getGoogleId() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, accountModel.getGoogleId());
        }
        if (accountModel.getPhone() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, accountModel.getPhone());
        }
        // Position 9 binds cognitoUserId a second time as the match key; when it is null the
        // clause reads cognitoUserId = NULL, which is never true in SQL, so no row changes.
        if (accountModel.getCognitoUserId() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, accountModel.getCognitoUserId());
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT backs out only this statement when it breaks a constraint, for example when the
        // new id clashes with another row's key; id is rewritten too, because it is in the SET
        // list.
        return "UPDATE OR ABORT `account` SET `id` = ?,`cognitoUserId` = ?,`appleId` = ?,`createdAt` = ?,`email` = ?,`facebookId` = ?,`googleId` = ?,`phone` = ? WHERE `cognitoUserId` = ?";
    }
}
