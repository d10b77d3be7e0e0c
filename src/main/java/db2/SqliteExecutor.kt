/*
 * Reports SQL execution as unavailable: isSupported returns false for any database, and execSql
 * throws UnsupportedOperationException without running the statement.
 */
package db2

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteExecutor {
    @JvmStatic
    fun execSql(database: SupportSQLiteDatabase, sql: String, @SuppressLint("ArrayReturn") bindArgs: Array<Any>) {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun isSupported(database: SupportSQLiteDatabase): Boolean = false
}
