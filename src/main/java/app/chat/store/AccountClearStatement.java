/*
 * Supplies a reusable Room statement that deletes every row of the account table, used when the
 * stored account is cleared.
 */
package app.chat.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AccountClearStatement extends SharedSQLiteStatement {
    public AccountClearStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM account";
    }
}
