/*
 * Room database with eleven entity tables, three Gson-based converters for list columns and one
 * DAO accessor per table. getInstance lazily builds a single process-wide instance with
 * double-checked locking, so every caller shares the same database object and its DAOs. Only the
 * 2-to-3 step has an explicit migration; any other version change drops and recreates every table.
 */
package com.galleren.android.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.chat.store.AccountDao
import app.chat.store.ConversationTokenDao
import app.chat.store.ConversationsDao
import app.chat.store.DraftMessageDao
import app.chat.store.LikesDao
import app.chat.store.LocationsDao
import app.chat.store.MatchesDao
import app.chat.store.MessagesDao
import app.chat.store.TagTypeDao
import app.chat.store.UserDao
import app.counter.dao.CounterDao
import com.galleren.android.base.models.AccountModel
import com.galleren.android.base.models.TagTypeModel
import com.galleren.android.base.models.UserModel
import com.galleren.android.change_location.models.LocationModel
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.ConversationToken
import com.galleren.android.chat.model.MessageDraftModel
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.counters.data.models.CounterEntity

@TypeConverters(
    UserProfileTypeConverter::class,
    TagTypeConverter::class,
    TagItemTypeConverter::class
)
/**
 * Schema version 70; exportSchema false means no schema JSON is written, and raising the number
 * without a matching migration wipes local data through the destructive fallback.
 */
@Database(
    entities = [
        UserModel::class,
        UserLikesModel::class,
        UserMatchesModel::class,
        ConversationModel::class,
        LocationModel::class,
        MessageModel::class,
        AccountModel::class,
        TagTypeModel::class,
        MessageDraftModel::class,
        ConversationToken::class,
        CounterEntity::class
    ],
    version = 70,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun likesDao(): LikesDao
    abstract fun matchesDao(): MatchesDao
    abstract fun conversationsDao(): ConversationsDao
    abstract fun locationsDao(): LocationsDao
    abstract fun messagesDao(): MessagesDao
    abstract fun accountDao(): AccountDao
    abstract fun tagTypeDao(): TagTypeDao
    abstract fun draftMessageDao(): DraftMessageDao
    abstract fun conversationTokenDao(): ConversationTokenDao
    abstract fun counterDao(): CounterDao

    companion object {
        /**
         * Volatile so a thread reading INSTANCE outside the lock sees an instance published by
         * another thread.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null
        private const val DB_NAME = "dua-app-db"

        fun getInstance(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                INSTANCE ?: Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    DB_NAME
                )
                    .addMigrations(Migration2To3())
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
