/*
 * Upgrades the schema from 2 to 3 by dropping the signed_image table and all its rows.
 */
package com.galleren.android.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE signed_image")
    }
}
