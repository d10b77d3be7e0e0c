/*
 * Binds an AccountModel's eight fields to Room's INSERT OR REPLACE statement for the account
 * table. Room compiles the SQL from createQuery and calls bind once for each entity it inserts, so
 * the positional indexes in bind must follow the column list in the query, id at 1 through phone
 * at 8.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.base.models.AccountModel;

public final class AccountInsertAdapter extends EntityInsertionAdapter {
    public AccountInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The cast throws ClassCastException if insert is given anything but an AccountModel.
        AccountModel accountModel = (AccountModel) obj;
        // Each nullable field gets its own null check and is bound as SQL NULL when absent; the
        // same pattern repeats for positions 2 to 8.
        if (accountModel.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            // The Integer id is unboxed and widened to long because bindLong takes only longs.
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
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key delete and replace the
        // old one instead of failing, so inserting an account whose key already exists overwrites
        // that stored row.
        return "INSERT OR REPLACE INTO `account` (`id`,`cognitoUserId`,`appleId`,`createdAt`,`email`,`facebookId`,`googleId`,`phone`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
