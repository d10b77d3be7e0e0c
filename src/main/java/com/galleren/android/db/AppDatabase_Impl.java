/*
 * Concrete Room database for eleven app tables: it creates, drops, validates and empties them, and
 * hands out one lazily built DAO per getter, each bound to this instance. Room's builder calls
 * createOpenHelper. Its delegate creates the tables on a new file and drops them on a destructive
 * migration. After migrations it compares each live table with the expected columns and stops the
 * open on the first mismatch. createInvalidationTracker names the same tables so observers hear of
 * writes. Table names and column definitions must stay in step across the CREATE, DROP, DELETE,
 * tracker and validation code, or the next open fails.
 */
package com.galleren.android.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.counter.dao.CounterDao;
import app.counter.dao.CounterDaoImpl;
import app.chat.store.AccountDao;
import app.chat.store.AccountDaoImpl;
import app.chat.store.ConversationTokenDao;
import dao.ConversationTokenDao_Impl;
import app.chat.store.ConversationsDao;
import app.chat.store.ConversationDaoImpl;
import app.chat.store.DraftMessageDao;
import app.chat.store.DraftDaoImpl;
import app.chat.store.LikesDao;
import app.chat.store.LikesDaoImpl;
import app.chat.store.LocationsDao;
import app.chat.store.LocationDao;
import app.chat.store.MatchesDao;
import app.chat.store.MatchesDaoImpl;
import app.chat.store.MessagesDao;
import app.chat.store.MessageDaoImpl;
import app.chat.store.TagTypeDao;
import app.chat.store.TagTypeDaoImpl;
import app.chat.store.UserDao;
import dao.UserDao_Impl;

/**
 * Room's database builder finds this subclass by name and creates it in place of the app's
 * abstract database class. The suppression only silences unchecked and deprecation warnings and
 * changes no behavior.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends com.galleren.android.db.AppDatabase {
  // Cached DAO, null until userDao() first runs. Each of these eleven fields is volatile so that a
  // thread reading a non-null reference outside the lock also sees everything the DAO's
  // constructor wrote; the getters' unlocked fast path relies on this. No code in this class sets
  // a field back to null, so one DAO object serves the database for its lifetime.
  public volatile UserDao_Impl userDao;

  // Filled by likesDao(); declared as the concrete class while the getter hands it out as the
  // LikesDao interface.
  public volatile LikesDaoImpl likesDao;

  // Filled by matchesDao() with a MatchesDaoImpl bound to this database.
  public volatile MatchesDaoImpl matchesDao;

  // Named after its getter, conversationsDao(), which fills it with a ConversationDaoImpl.
  public volatile ConversationDaoImpl conversationsDao;

  // Filled by locationsDao(); the concrete class here is LocationDao, returned as the LocationsDao
  // interface.
  public volatile LocationDao locationsDao;

  // Filled by messagesDao() with a MessageDaoImpl.
  public volatile MessageDaoImpl messagesDao;

  // Filled by accountDao() with an AccountDaoImpl.
  public volatile AccountDaoImpl accountDao;

  // Filled by tagTypeDao() with a TagTypeDaoImpl.
  public volatile TagTypeDaoImpl tagTypeDao;

  // Filled by draftMessageDao() with a DraftDaoImpl, returned as DraftMessageDao.
  public volatile DraftDaoImpl draftMessageDao;

  // Filled by conversationTokenDao(); its class comes from the separate dao package, like the user
  // DAO's.
  public volatile ConversationTokenDao_Impl conversationTokenDao;

  // Filled by counterDao() with a CounterDaoImpl from the counter package.
  public volatile CounterDaoImpl counterDao;

  // Deletes every row of every table in one transaction, then compacts the file. The schema, the
  // room_master_table record and the cached DAO objects stay as they are, so the database can be
  // used again right away without reopening.
  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM can block for a long time.
    super.assertNotMainThread();
    // The one writable handle serves the deletes and also the checkpoint and VACUUM that run after
    // the transaction has ended.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase rather than _db so Room can prepare its invalidation tracker
      // before the SQLite transaction starts. If a caller is already in a transaction this one
      // nests, and nothing commits until the outer one ends.
      super.beginTransaction();
      // No table declares a foreign key (every validation block below expects an empty set), so
      // the order of these deletes has no constraint effect. A new table must be added to this
      // list as well, or its rows survive the clear.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `likes`");
      _db.execSQL("DELETE FROM `matches`");
      _db.execSQL("DELETE FROM `conversations`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `account`");
      _db.execSQL("DELETE FROM `tag_types`");
      _db.execSQL("DELETE FROM `draft_messages`");
      _db.execSQL("DELETE FROM `conversation_token`");
      _db.execSQL("DELETE FROM `counter`");
      // Reached only after all eleven deletes succeed; if any execSQL throws, this is skipped and
      // endTransaction rolls all of them back, so the tables are never left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike: it commits when marked successful and otherwise rolls
      // back, and in both cases closes this transaction level on the connection.
      super.endTransaction();
      // A full WAL checkpoint copies committed changes from the write-ahead log into the main file
      // before the VACUUM. The returned cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this method was called inside a caller's
      // transaction, the endTransaction above leaves that outer one open, so the vacuum is skipped
      // here instead of failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are given back and the file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lists the tables the tracker watches. Observers and observable queries can only be told about
  // changes to names given here, so a new table must be added to this list too.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has a full-text-search shadow table that would need mapping back
    // to its content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views; a view would map to the tables it reads from.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eleven names match the tables created, dropped, cleared and validated elsewhere in
    // this class, spelled identically.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "likes", "matches", "conversations", "locations",
        "messages", "account", "tag_types", "draft_messages", "conversation_token", "counter");
  }

  // Builds the low-level SQLite helper Room uses for its connections. The RoomOpenHelper wraps a
  // delegate that knows this schema. When the file is opened, it creates or migrates it as needed,
  // validates it and checks the stored identity hash before any DAO query runs.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 70 is the version handed to the delegate; RoomOpenHelper compares it with the file's stored
    // version to decide whether migrations must run. Raising it without a migration path either
    // fails the open or, if the builder allows destructive fallback, runs dropAllTables and then
    // createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(70) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // Keyed by a text user-id column rather than the integer `id`, so two rows may share an
        // `id` but never a text id. Columns sharing a prefix such as profile_, settings_ or
        // filter_ store nested values flat in this one row. Booleans are INTEGER. Every type and
        // NOT NULL flag here must match the user map in onValidateSchema exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`birthDate` TEXT NOT NULL, `cognitoUserId` TEXT NOT NULL, `firstName` TEXT NOT NULL, `gender` TEXT NOT NULL, `id` INTEGER NOT NULL, `isDisabled` INTEGER NOT NULL, `hasRequestedReview` INTEGER NOT NULL, `language` TEXT NOT NULL, `hasBadge1` INTEGER NOT NULL, `badge2` TEXT, `instagramStatus` TEXT NOT NULL, `tags` TEXT, `hasPublicZodiacSign` INTEGER, `isManualZodiacSign` INTEGER, `zodiacSign` TEXT, `profilePercentage` INTEGER NOT NULL, `age` INTEGER NOT NULL, `premiumType` TEXT, `lastDeviceId` TEXT, `disabledReasons` TEXT, `freeStarterExperienceUntil` INTEGER, `profile_description` TEXT, `profile_educations` TEXT, `profile_hobbies` TEXT, `profile_id` INTEGER NOT NULL, `profile_jobs` TEXT, `profile_languages` TEXT, `profile_latitude` REAL NOT NULL, `profile_longitude` REAL NOT NULL, `profile_isInvisible` INTEGER NOT NULL, `profile_isGhost` INTEGER NOT NULL, `profile_actualLatitude` REAL, `profile_actualLongitude` REAL, `profile_actualAddress` TEXT, `profile_mode` TEXT NOT NULL, `profile_pictureUrl` TEXT NOT NULL, `profile_pictures` TEXT NOT NULL, `profile_thumbnailUrl` TEXT, `profile_userId` INTEGER NOT NULL, `profile_address` TEXT, `profile_hasFriendshipEnabled` INTEGER, `profile_isBoostActive` INTEGER NOT NULL, `profile_boostedUntil` TEXT, `profile_boostedUntilTime` INTEGER, `profile_createdAt` TEXT, `profile_createdAtTime` INTEGER, `profile_isShadowBanned` INTEGER NOT NULL, `counterConfigurationNames_interactionCounterCN` TEXT NOT NULL, `counterConfigurationNames_instachatCounterCN` TEXT NOT NULL, `counterConfigurationNames_boostCounterCN` TEXT NOT NULL, `counterConfigurationNames_undoCounterCN` TEXT NOT NULL, `counterConfigurationNames_unblurCounterCN` TEXT NOT NULL, `counterConfigurationNames_flyCounterCN` TEXT NOT NULL, `counterConfigurationNames_nameChangeCounterCN` TEXT NOT NULL, `counterConfigurationNames_communityCN` TEXT NOT NULL, `counterConfigurationNames_birthdayCounterCN` TEXT NOT NULL, `counterConfigurationNames_genderCounterCN` TEXT NOT NULL, `counterConfigurationNames_superlikeCounterCN` TEXT NOT NULL, `counterConfigurationNames_rewardVideosCounterCN` TEXT NOT NULL, `counterConfigurationNames_rewardedAdUnblurCounterCN` TEXT NOT NULL, `settings_tagsVersion` INTEGER NOT NULL, `settings_firstAdAppearance` INTEGER NOT NULL, `settings_adFrequency` INTEGER NOT NULL, `settings_rewardVideosAmount` INTEGER, `settings_isGhostModeEnabled` INTEGER NOT NULL, `settings_unblurLikedYouAdsCount` INTEGER, `settings_limits_interactionExpiration_dislike` INTEGER, `settings_limits_interactionExpiration_like` INTEGER, `settings_profileRates_interests` INTEGER NOT NULL, `settings_profileRates_badge1` INTEGER NOT NULL, `settings_profileRates_children` INTEGER NOT NULL, `settings_profileRates_description` INTEGER NOT NULL, `settings_profileRates_education` INTEGER NOT NULL, `settings_profileRates_hometown` INTEGER NOT NULL, `settings_profileRates_instagram` INTEGER NOT NULL, `settings_profileRates_jobTitle` INTEGER NOT NULL, `settings_profileRates_languages` INTEGER NOT NULL, `settings_profileRates_lookingFor` INTEGER NOT NULL, `settings_profileRates_pets` INTEGER NOT NULL, `settings_profileRates_religion` INTEGER NOT NULL, `settings_profileRates_secondPhoto` INTEGER NOT NULL, `settings_profileRates_smoking` INTEGER NOT NULL, `settings_profileRates_thirdPhoto` INTEGER NOT NULL, `userAuxiliaryData_id` INTEGER, `userAuxiliaryData_userId` INTEGER, `userAuxiliaryData_firstDaySwipesRewarded` INTEGER, `userAuxiliaryData_firstTimeVerifiedDate` INTEGER, `userAuxiliaryData_likedYouRewardedAdsWatchCount` INTEGER, `filter_radius` INTEGER NOT NULL, `filter_minAge` INTEGER NOT NULL, `filter_maxAge` INTEGER NOT NULL, `filter_areFiltersExtended` INTEGER, `instagramToken_expiresIn` INTEGER, `instagramToken_instagramUserId` TEXT, `instagramToken_token` TEXT, `communityInfo_canFiltersBeExtended` INTEGER, `communityInfo_communityName` TEXT, `communityInfo_defaultLanguage` TEXT, `communityInfo_flag` TEXT, `communityInfo_id` TEXT, `communityInfo_isFemaleFilterExtended` INTEGER, `communityInfo_isMaleFilterExtended` INTEGER, `communityInfo_lokaliseKey` TEXT, `communityInfo_userCount` INTEGER, PRIMARY KEY(`cognitoUserId`))");
        // Likes are keyed by a text id. The like_ columns keep the other person's summary in the
        // same row; of these, only like_firstName and like_hasBadge1 are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `likes` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `exptime` INTEGER, `seen` INTEGER NOT NULL, `type` TEXT NOT NULL, `isBlured` INTEGER NOT NULL, `nextCursor` TEXT, `like_id` INTEGER, `like_cognitoUserId` TEXT, `like_firstName` TEXT NOT NULL, `like_age` INTEGER, `like_hasBadge1` INTEGER NOT NULL, `like_badge2` TEXT, `like_profile_pictureUrl` TEXT, `like_profile_thumbnailUrl` TEXT, `like_profile_bluredThmbunailUrl` TEXT, PRIMARY KEY(`id`))");
        // Matches use an integer key. Unlike likes, most match_ fields and the picture URL are NOT
        // NULL, so an insert lacking them fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `matches` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `type` TEXT, `receivedSuperMatch` INTEGER NOT NULL, `sentSuperMatch` INTEGER NOT NULL, `nextCursor` TEXT, `match_id` INTEGER NOT NULL, `match_cognitoUserId` TEXT NOT NULL, `match_firstName` TEXT NOT NULL, `match_age` INTEGER, `match_hasBadge1` INTEGER NOT NULL, `match_badge2` TEXT, `match_pictures_pictureUrl` TEXT NOT NULL, `match_pictures_thumbnailUrl` TEXT, PRIMARY KEY(`id`))");
        // Conversations are keyed by userId, so there is at most one row per other user; `id` may
        // be null and is not unique. The many NOT NULL INTEGER flags need a value on every insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT, `userId` TEXT NOT NULL, `lastMessageText` TEXT, `lastMessageSender` TEXT NOT NULL, `lastMessageType` TEXT NOT NULL, `lastMessageTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `gender` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `thumbnailUrl` TEXT, `bluredThumbnailUrl` TEXT, `seen` INTEGER NOT NULL, `isStarred` INTEGER NOT NULL, `type` TEXT NOT NULL, `hasBadge1` INTEGER NOT NULL, `badge2` TEXT, `wasInstachat` INTEGER NOT NULL, `areIncomingCallsAllowed` INTEGER, `areOutgoingCallsAllowed` INTEGER, `createdAt` INTEGER NOT NULL, `nextCursor` TEXT, `isEmpty` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, `isFromMatchView` INTEGER NOT NULL, `hasFailed` INTEGER NOT NULL, `isMobAd` INTEGER NOT NULL, `isMobAdShimmer` INTEGER NOT NULL, `isFilterItem` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // Keyed by time, so two locations stored with the same time value collide; what then
        // happens depends on the DAO's conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`time` INTEGER NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, PRIMARY KEY(`time`))");
        // Keyed by a text id. conversationId links a message to a conversation only by value, with
        // no foreign key, so the database itself cascades nothing between the two tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `content` TEXT NOT NULL, `senderUserId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `type` TEXT NOT NULL, `fullyRounded` INTEGER NOT NULL, `isPending` INTEGER NOT NULL, `hasFailed` INTEGER NOT NULL, `nextCursor` TEXT, `previousCursor` TEXT, `isSameDay` INTEGER NOT NULL, `isSameYear` INTEGER NOT NULL, `isContentCut` INTEGER, `isLiked` INTEGER, `localId` TEXT, PRIMARY KEY(`id`))");
        // Shares the user table's text user-id key; here `id` is nullable, unlike in user.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` INTEGER, `cognitoUserId` TEXT NOT NULL, `appleId` TEXT, `createdAt` TEXT, `email` TEXT, `facebookId` TEXT, `googleId` TEXT, `phone` TEXT, PRIMARY KEY(`cognitoUserId`))");
        // `limit` is wrapped in backticks because LIMIT is an SQL keyword; without the quoting
        // this statement would not parse.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag_types` (`id` INTEGER NOT NULL, `mode` TEXT NOT NULL, `limit` INTEGER NOT NULL, `items` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The conversation id is the primary key, so each conversation holds at most one draft.
        db.execSQL("CREATE TABLE IF NOT EXISTS `draft_messages` (`conversationId` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`conversationId`))");
        // Same shape and key as drafts: at most one token per conversation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_token` (`conversationId` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`conversationId`))");
        // Keyed by name. counter_ and configuration_ columns flatten nested values, including a
        // deeper configuration_expire_configuration_ group, into this one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `counter` (`name` TEXT NOT NULL, `configurationName` TEXT NOT NULL, `total` INTEGER NOT NULL, `extendedCount` INTEGER NOT NULL, `counter_value` INTEGER NOT NULL, `counter_resetTime` INTEGER, `counter_limitReached` INTEGER NOT NULL, `configuration_resetType` TEXT NOT NULL, `configuration_configurationName` TEXT NOT NULL, `configuration_limit` INTEGER NOT NULL, `configuration_counterMode` TEXT NOT NULL, `configuration_isUnlimited` INTEGER NOT NULL, `configuration_counter_reference_name` TEXT, `configuration_counter_reference_isExtendable` INTEGER, `configuration_expire_configuration_value` INTEGER NOT NULL, `configuration_expire_configuration_unit` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Room's bookkeeping table; it keeps the identity hash of the schema the file was built
        // with.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row for this id. The hash written here must equal
        // the first hash passed to RoomOpenHelper below, or the next open fails Room's integrity
        // check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e93891facec1706dd2febe4654aa57e0')");
      }

      // Used when Room falls back to destructive migration. Afterwards RoomOpenHelper rebuilds the
      // schema with createAllTables, so every table must appear in both methods.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing on an older file that lacks some of these tables.
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `likes`");
        db.execSQL("DROP TABLE IF EXISTS `matches`");
        db.execSQL("DROP TABLE IF EXISTS `conversations`");
        db.execSQL("DROP TABLE IF EXISTS `locations`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `account`");
        db.execSQL("DROP TABLE IF EXISTS `tag_types`");
        db.execSQL("DROP TABLE IF EXISTS `draft_messages`");
        db.execSQL("DROP TABLE IF EXISTS `conversation_token`");
        db.execSQL("DROP TABLE IF EXISTS `counter`");
        // mCallbacks is the builder's callback list and stays null when none were added, hence the
        // check before looping.
        if (mCallbacks != null) {
          // An indexed loop, so callbacks run in the order they were registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback learns that all data was dropped; the tables are recreated only after
            // this method returns.
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once, when the file is first created and createAllTables has finished. It only
      // forwards to the builder's callbacks, which can insert starting rows.
      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migrate step has finished.
      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // Storing the handle first lets the tracker setup and the callbacks below work through
        // this database instance.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection before user callbacks run, so the
        // tracker is ready before any callback touches the database.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any Migration step is applied to the file.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers so migrations can alter or drop tables
        // without stale triggers pointing at them; this schema declares no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty: with no FTS tables in this schema, no triggers or other state need restoring after
      // migrations.
      @Override
      public final void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Called after migrations to confirm the file matches this schema. Table by table, it builds
      // the expected columns, foreign keys and indices and reads the live definition with
      // TableInfo.read. It returns a failure naming the first table that differs, and
      // RoomOpenHelper then throws, so the database is not opened. Only the first bad table is
      // reported; the next one shows up once that one is fixed.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity, 104, equals the number of columns put below and is only a sizing hint. The
        // map is keyed by column name, so putting one name twice would quietly keep only the last
        // entry.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(104);
        // Column arguments are name, type affinity, not-null flag, position in the primary key (0
        // when not part of it), default value (none here) and origin. birthDate, for example, is
        // TEXT, required and no key column, mirroring `birthDate` TEXT NOT NULL in the CREATE
        // statement.
        _columnsUser.put("birthDate", new TableInfo.Column("birthDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 makes this the sole primary-key column, matching the PRIMARY KEY clause
        // of the user table.
        _columnsUser.put("cognitoUserId", new TableInfo.Column("cognitoUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isDisabled", new TableInfo.Column("isDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hasRequestedReview", new TableInfo.Column("hasRequestedReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hasBadge1", new TableInfo.Column("hasBadge1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable columns pass false. If the live column were NOT NULL, validation of user would
        // fail even though the type matches.
        _columnsUser.put("badge2", new TableInfo.Column("badge2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("instagramStatus", new TableInfo.Column("instagramStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hasPublicZodiacSign", new TableInfo.Column("hasPublicZodiacSign", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isManualZodiacSign", new TableInfo.Column("isManualZodiacSign", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("zodiacSign", new TableInfo.Column("zodiacSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profilePercentage", new TableInfo.Column("profilePercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("premiumType", new TableInfo.Column("premiumType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastDeviceId", new TableInfo.Column("lastDeviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("disabledReasons", new TableInfo.Column("disabledReasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("freeStarterExperienceUntil", new TableInfo.Column("freeStarterExperienceUntil", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_description", new TableInfo.Column("profile_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_educations", new TableInfo.Column("profile_educations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_hobbies", new TableInfo.Column("profile_hobbies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_jobs", new TableInfo.Column("profile_jobs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_languages", new TableInfo.Column("profile_languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL affinity for coordinates; a live column of another affinity would fail the user
        // check.
        _columnsUser.put("profile_latitude", new TableInfo.Column("profile_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_longitude", new TableInfo.Column("profile_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_isInvisible", new TableInfo.Column("profile_isInvisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_isGhost", new TableInfo.Column("profile_isGhost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_actualLatitude", new TableInfo.Column("profile_actualLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_actualLongitude", new TableInfo.Column("profile_actualLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_actualAddress", new TableInfo.Column("profile_actualAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_mode", new TableInfo.Column("profile_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_pictureUrl", new TableInfo.Column("profile_pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_pictures", new TableInfo.Column("profile_pictures", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_thumbnailUrl", new TableInfo.Column("profile_thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_userId", new TableInfo.Column("profile_userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_address", new TableInfo.Column("profile_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_hasFriendshipEnabled", new TableInfo.Column("profile_hasFriendshipEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_isBoostActive", new TableInfo.Column("profile_isBoostActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_boostedUntil", new TableInfo.Column("profile_boostedUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_boostedUntilTime", new TableInfo.Column("profile_boostedUntilTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_createdAt", new TableInfo.Column("profile_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_createdAtTime", new TableInfo.Column("profile_createdAtTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_isShadowBanned", new TableInfo.Column("profile_isShadowBanned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_interactionCounterCN", new TableInfo.Column("counterConfigurationNames_interactionCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_instachatCounterCN", new TableInfo.Column("counterConfigurationNames_instachatCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_boostCounterCN", new TableInfo.Column("counterConfigurationNames_boostCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_undoCounterCN", new TableInfo.Column("counterConfigurationNames_undoCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_unblurCounterCN", new TableInfo.Column("counterConfigurationNames_unblurCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_flyCounterCN", new TableInfo.Column("counterConfigurationNames_flyCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_nameChangeCounterCN", new TableInfo.Column("counterConfigurationNames_nameChangeCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_communityCN", new TableInfo.Column("counterConfigurationNames_communityCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_birthdayCounterCN", new TableInfo.Column("counterConfigurationNames_birthdayCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_genderCounterCN", new TableInfo.Column("counterConfigurationNames_genderCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_superlikeCounterCN", new TableInfo.Column("counterConfigurationNames_superlikeCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_rewardVideosCounterCN", new TableInfo.Column("counterConfigurationNames_rewardVideosCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("counterConfigurationNames_rewardedAdUnblurCounterCN", new TableInfo.Column("counterConfigurationNames_rewardedAdUnblurCounterCN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_tagsVersion", new TableInfo.Column("settings_tagsVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_firstAdAppearance", new TableInfo.Column("settings_firstAdAppearance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_adFrequency", new TableInfo.Column("settings_adFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_rewardVideosAmount", new TableInfo.Column("settings_rewardVideosAmount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_isGhostModeEnabled", new TableInfo.Column("settings_isGhostModeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_unblurLikedYouAdsCount", new TableInfo.Column("settings_unblurLikedYouAdsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_limits_interactionExpiration_dislike", new TableInfo.Column("settings_limits_interactionExpiration_dislike", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_limits_interactionExpiration_like", new TableInfo.Column("settings_limits_interactionExpiration_like", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_interests", new TableInfo.Column("settings_profileRates_interests", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_badge1", new TableInfo.Column("settings_profileRates_badge1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_children", new TableInfo.Column("settings_profileRates_children", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_description", new TableInfo.Column("settings_profileRates_description", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_education", new TableInfo.Column("settings_profileRates_education", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_hometown", new TableInfo.Column("settings_profileRates_hometown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_instagram", new TableInfo.Column("settings_profileRates_instagram", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_jobTitle", new TableInfo.Column("settings_profileRates_jobTitle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_languages", new TableInfo.Column("settings_profileRates_languages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_lookingFor", new TableInfo.Column("settings_profileRates_lookingFor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_pets", new TableInfo.Column("settings_profileRates_pets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_religion", new TableInfo.Column("settings_profileRates_religion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_secondPhoto", new TableInfo.Column("settings_profileRates_secondPhoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_smoking", new TableInfo.Column("settings_profileRates_smoking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings_profileRates_thirdPhoto", new TableInfo.Column("settings_profileRates_thirdPhoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userAuxiliaryData_id", new TableInfo.Column("userAuxiliaryData_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userAuxiliaryData_userId", new TableInfo.Column("userAuxiliaryData_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userAuxiliaryData_firstDaySwipesRewarded", new TableInfo.Column("userAuxiliaryData_firstDaySwipesRewarded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userAuxiliaryData_firstTimeVerifiedDate", new TableInfo.Column("userAuxiliaryData_firstTimeVerifiedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userAuxiliaryData_likedYouRewardedAdsWatchCount", new TableInfo.Column("userAuxiliaryData_likedYouRewardedAdsWatchCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("filter_radius", new TableInfo.Column("filter_radius", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("filter_minAge", new TableInfo.Column("filter_minAge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("filter_maxAge", new TableInfo.Column("filter_maxAge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("filter_areFiltersExtended", new TableInfo.Column("filter_areFiltersExtended", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("instagramToken_expiresIn", new TableInfo.Column("instagramToken_expiresIn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("instagramToken_instagramUserId", new TableInfo.Column("instagramToken_instagramUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("instagramToken_token", new TableInfo.Column("instagramToken_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("communityInfo_canFiltersBeExtended", new TableInfo.Column("communityInfo_canFiltersBeExtended", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("communityInfo_communityName", new TableInfo.Column("communityInfo_communityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("communityInfo_defaultLanguage", new TableInfo.Column("communityInfo_defaultLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("communityInfo_flag", new TableInfo.Column("communityInfo_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("communityInfo_id", new TableInfo.Column("communityInfo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("communityInfo_isFemaleFilterExtended", new TableInfo.Column("communityInfo_isFemaleFilterExtended", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("communityInfo_isMaleFilterExtended", new TableInfo.Column("communityInfo_isMaleFilterExtended", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("communityInfo_lokaliseKey", new TableInfo.Column("communityInfo_lokaliseKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("communityInfo_userCount", new TableInfo.Column("communityInfo_userCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets state that the live table has no foreign keys and no indices; adding an
        // index in a migration without listing it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the table's actual shape from the open file; a table missing from the file yields
        // a description with no columns, which cannot equal the expected one.
        final TableInfo _existingUser = TableInfo.read(db, "user");
        // Equality compares the columns by name, affinity, nullability and key position, together
        // with the foreign-key and index sets.
        if (! _infoUser.equals(_existingUser)) {
          // The message names the table and its model class and prints both descriptions so the
          // differing column can be found by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "user(com.galleren.android.base.models.UserModel).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Likes get the same check; the blocks below repeat it for each table in the order of
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsLikes = new HashMap<String, TableInfo.Column>(16);
        // A text primary key, unlike the integer key of matches.
        _columnsLikes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("exptime", new TableInfo.Column("exptime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("isBlured", new TableInfo.Column("isBlured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("nextCursor", new TableInfo.Column("nextCursor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("like_id", new TableInfo.Column("like_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("like_cognitoUserId", new TableInfo.Column("like_cognitoUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("like_firstName", new TableInfo.Column("like_firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("like_age", new TableInfo.Column("like_age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("like_hasBadge1", new TableInfo.Column("like_hasBadge1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("like_badge2", new TableInfo.Column("like_badge2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("like_profile_pictureUrl", new TableInfo.Column("like_profile_pictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikes.put("like_profile_thumbnailUrl", new TableInfo.Column("like_profile_thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Spelled exactly as in the CREATE statement; changing the name in only one of the two
        // places breaks validation.
        _columnsLikes.put("like_profile_bluredThmbunailUrl", new TableInfo.Column("like_profile_bluredThmbunailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLikes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLikes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLikes = new TableInfo("likes", _columnsLikes, _foreignKeysLikes, _indicesLikes);
        final TableInfo _existingLikes = TableInfo.read(db, "likes");
        if (! _infoLikes.equals(_existingLikes)) {
          return new RoomOpenHelper.ValidationResult(false, "likes(com.galleren.android.chat.model.UserLikesModel).\n"
                  + " Expected:\n" + _infoLikes + "\n"
                  + " Found:\n" + _existingLikes);
        }
        // Matches expects 15 columns, with most match_ fields required as in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMatches = new HashMap<String, TableInfo.Column>(15);
        _columnsMatches.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type is nullable here, while likes requires its type.
        _columnsMatches.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("receivedSuperMatch", new TableInfo.Column("receivedSuperMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("sentSuperMatch", new TableInfo.Column("sentSuperMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("nextCursor", new TableInfo.Column("nextCursor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("match_id", new TableInfo.Column("match_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("match_cognitoUserId", new TableInfo.Column("match_cognitoUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("match_firstName", new TableInfo.Column("match_firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("match_age", new TableInfo.Column("match_age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("match_hasBadge1", new TableInfo.Column("match_hasBadge1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("match_badge2", new TableInfo.Column("match_badge2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("match_pictures_pictureUrl", new TableInfo.Column("match_pictures_pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatches.put("match_pictures_thumbnailUrl", new TableInfo.Column("match_pictures_thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMatches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMatches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMatches = new TableInfo("matches", _columnsMatches, _foreignKeysMatches, _indicesMatches);
        final TableInfo _existingMatches = TableInfo.read(db, "matches");
        if (! _infoMatches.equals(_existingMatches)) {
          return new RoomOpenHelper.ValidationResult(false, "matches(com.galleren.android.chat.model.UserMatchesModel).\n"
                  + " Expected:\n" + _infoMatches + "\n"
                  + " Found:\n" + _existingMatches);
        }
        // Conversations expect 28 columns, the widest table after user.
        final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(28);
        // `id` is neither required nor part of the key; the key is userId, the next column.
        _columnsConversations.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastMessageText", new TableInfo.Column("lastMessageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastMessageSender", new TableInfo.Column("lastMessageSender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastMessageType", new TableInfo.Column("lastMessageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastMessageTime", new TableInfo.Column("lastMessageTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("bluredThumbnailUrl", new TableInfo.Column("bluredThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isStarred", new TableInfo.Column("isStarred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("hasBadge1", new TableInfo.Column("hasBadge1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("badge2", new TableInfo.Column("badge2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("wasInstachat", new TableInfo.Column("wasInstachat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("areIncomingCallsAllowed", new TableInfo.Column("areIncomingCallsAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("areOutgoingCallsAllowed", new TableInfo.Column("areOutgoingCallsAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("nextCursor", new TableInfo.Column("nextCursor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isEmpty", new TableInfo.Column("isEmpty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isFromMatchView", new TableInfo.Column("isFromMatchView", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("hasFailed", new TableInfo.Column("hasFailed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isMobAd", new TableInfo.Column("isMobAd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isMobAdShimmer", new TableInfo.Column("isMobAdShimmer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isFilterItem", new TableInfo.Column("isFilterItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversations = new TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations);
        final TableInfo _existingConversations = TableInfo.read(db, "conversations");
        if (! _infoConversations.equals(_existingConversations)) {
          return new RoomOpenHelper.ValidationResult(false, "conversations(com.galleren.android.chat.model.ConversationModel).\n"
                  + " Expected:\n" + _infoConversations + "\n"
                  + " Found:\n" + _existingConversations);
        }
        // Five columns for locations, with time as the only key column.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(5);
        _columnsLocations.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Latitude and longitude are expected as TEXT here, unlike the REAL coordinates in user.
        _columnsLocations.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(db, "locations");
        if (! _infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(com.galleren.android.change_location.models.LocationModel).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // Messages expect 16 columns keyed by a text id.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(16);
        _columnsMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("senderUserId", new TableInfo.Column("senderUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("fullyRounded", new TableInfo.Column("fullyRounded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("hasFailed", new TableInfo.Column("hasFailed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("nextCursor", new TableInfo.Column("nextCursor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("previousCursor", new TableInfo.Column("previousCursor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isSameDay", new TableInfo.Column("isSameDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isSameYear", new TableInfo.Column("isSameYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isContentCut", new TableInfo.Column("isContentCut", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // localId is nullable and no key column, so the database does not make it unique.
        _columnsMessages.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.galleren.android.chat.model.MessageModel).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // Account expects eight columns, of which only the text user id is required.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(8);
        _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("cognitoUserId", new TableInfo.Column("cognitoUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("appleId", new TableInfo.Column("appleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("facebookId", new TableInfo.Column("facebookId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("googleId", new TableInfo.Column("googleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(db, "account");
        if (! _infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(com.galleren.android.base.models.AccountModel).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // Tag types expect five required columns keyed by an integer id.
        final HashMap<String, TableInfo.Column> _columnsTagTypes = new HashMap<String, TableInfo.Column>(5);
        _columnsTagTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagTypes.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the bare name limit; the backtick quoting matters only in SQL text.
        _columnsTagTypes.put("limit", new TableInfo.Column("limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagTypes.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagTypes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagTypes = new TableInfo("tag_types", _columnsTagTypes, _foreignKeysTagTypes, _indicesTagTypes);
        final TableInfo _existingTagTypes = TableInfo.read(db, "tag_types");
        if (! _infoTagTypes.equals(_existingTagTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "tag_types(com.galleren.android.base.models.TagTypeModel).\n"
                  + " Expected:\n" + _infoTagTypes + "\n"
                  + " Found:\n" + _existingTagTypes);
        }
        // Drafts expect two required text columns, keyed by conversationId.
        final HashMap<String, TableInfo.Column> _columnsDraftMessages = new HashMap<String, TableInfo.Column>(2);
        _columnsDraftMessages.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftMessages.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraftMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftMessages = new TableInfo("draft_messages", _columnsDraftMessages, _foreignKeysDraftMessages, _indicesDraftMessages);
        final TableInfo _existingDraftMessages = TableInfo.read(db, "draft_messages");
        if (! _infoDraftMessages.equals(_existingDraftMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "draft_messages(com.galleren.android.chat.model.MessageDraftModel).\n"
                  + " Expected:\n" + _infoDraftMessages + "\n"
                  + " Found:\n" + _existingDraftMessages);
        }
        // Conversation tokens mirror the draft table's shape and key.
        final HashMap<String, TableInfo.Column> _columnsConversationToken = new HashMap<String, TableInfo.Column>(2);
        _columnsConversationToken.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationToken.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationToken = new TableInfo("conversation_token", _columnsConversationToken, _foreignKeysConversationToken, _indicesConversationToken);
        final TableInfo _existingConversationToken = TableInfo.read(db, "conversation_token");
        if (! _infoConversationToken.equals(_existingConversationToken)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_token(com.galleren.android.chat.model.ConversationToken).\n"
                  + " Expected:\n" + _infoConversationToken + "\n"
                  + " Found:\n" + _existingConversationToken);
        }
        // Counter expects 16 columns keyed by name.
        final HashMap<String, TableInfo.Column> _columnsCounter = new HashMap<String, TableInfo.Column>(16);
        _columnsCounter.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("configurationName", new TableInfo.Column("configurationName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("extendedCount", new TableInfo.Column("extendedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("counter_value", new TableInfo.Column("counter_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // resetTime is the only nullable counter_ column; value and limitReached are required.
        _columnsCounter.put("counter_resetTime", new TableInfo.Column("counter_resetTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("counter_limitReached", new TableInfo.Column("counter_limitReached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("configuration_resetType", new TableInfo.Column("configuration_resetType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("configuration_configurationName", new TableInfo.Column("configuration_configurationName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("configuration_limit", new TableInfo.Column("configuration_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("configuration_counterMode", new TableInfo.Column("configuration_counterMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("configuration_isUnlimited", new TableInfo.Column("configuration_isUnlimited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The nested reference fields are nullable, so rows may leave them empty.
        _columnsCounter.put("configuration_counter_reference_name", new TableInfo.Column("configuration_counter_reference_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("configuration_counter_reference_isExtendable", new TableInfo.Column("configuration_counter_reference_isExtendable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("configuration_expire_configuration_value", new TableInfo.Column("configuration_expire_configuration_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounter.put("configuration_expire_configuration_unit", new TableInfo.Column("configuration_expire_configuration_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCounter = new TableInfo("counter", _columnsCounter, _foreignKeysCounter, _indicesCounter);
        final TableInfo _existingCounter = TableInfo.read(db, "counter");
        if (! _infoCounter.equals(_existingCounter)) {
          return new RoomOpenHelper.ValidationResult(false, "counter(com.galleren.android.counters.data.models.CounterEntity).\n"
                  + " Expected:\n" + _infoCounter + "\n"
                  + " Found:\n" + _existingCounter);
        }
        // Reached only when all eleven tables matched; the message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e93891facec1706dd2febe4654aa57e0", "0956e6e7c278b147cc158486a2aeb1f4");
    // Wraps the callback in a helper configuration. Context and name come from the builder, and
    // the name chooses the database file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The builder's factory creates the actual helper, so another SQLite implementation can be
    // plugged in without changing this class. The file is not opened here but on the first request
    // for a readable or writable database.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Returns the one UserDao for this database, built on first use with double-checked locking.
  // Once the field is set, calls skip the lock. Callers that find it null synchronize on this
  // database and check again, so two racing threads still share one instance.
  @Override
  public final UserDao userDao() {
    // Lock-free fast path; volatile makes the reference and the object behind it visible together.
    if (userDao != null) {
      return userDao;
    } else {
      // Locks the database object itself, the monitor all eleven DAO getters share, so first-time
      // creation of different DAOs is serialized as well.
      synchronized(this) {
        // Re-check: another thread may have built the DAO while this one waited for the lock.
        if(userDao == null) {
          // The DAO keeps this database and runs all its queries through it.
          userDao = new UserDao_Impl(this);
        }
        // Returned inside the lock, so the caller gets the value just checked or set.
        return userDao;
      }
    }
  }

  // Same lazy pattern: the first caller builds a LikesDaoImpl under the lock, later callers get
  // the cached one.
  @Override
  public final LikesDao likesDao() {
    if (likesDao != null) {
      return likesDao;
    } else {
      synchronized(this) {
        if(likesDao == null) {
          likesDao = new LikesDaoImpl(this);
        }
        return likesDao;
      }
    }
  }

  // Same lazy pattern for matches, caching a MatchesDaoImpl in matchesDao.
  @Override
  public final MatchesDao matchesDao() {
    if (matchesDao != null) {
      return matchesDao;
    } else {
      synchronized(this) {
        if(matchesDao == null) {
          matchesDao = new MatchesDaoImpl(this);
        }
        return matchesDao;
      }
    }
  }

  // Same lazy pattern; the cached object is a ConversationDaoImpl, returned as ConversationsDao.
  @Override
  public final ConversationsDao conversationsDao() {
    if (conversationsDao != null) {
      return conversationsDao;
    } else {
      synchronized(this) {
        if(conversationsDao == null) {
          conversationsDao = new ConversationDaoImpl(this);
        }
        return conversationsDao;
      }
    }
  }

  // Same lazy pattern; the cached LocationDao object is returned as the LocationsDao interface.
  @Override
  public final LocationsDao locationsDao() {
    if (locationsDao != null) {
      return locationsDao;
    } else {
      synchronized(this) {
        if(locationsDao == null) {
          locationsDao = new LocationDao(this);
        }
        return locationsDao;
      }
    }
  }

  // Same lazy pattern for messages, caching a MessageDaoImpl.
  @Override
  public final MessagesDao messagesDao() {
    if (messagesDao != null) {
      return messagesDao;
    } else {
      synchronized(this) {
        if(messagesDao == null) {
          messagesDao = new MessageDaoImpl(this);
        }
        return messagesDao;
      }
    }
  }

  // Same lazy pattern for the account table, caching an AccountDaoImpl.
  @Override
  public final AccountDao accountDao() {
    if (accountDao != null) {
      return accountDao;
    } else {
      synchronized(this) {
        if(accountDao == null) {
          accountDao = new AccountDaoImpl(this);
        }
        return accountDao;
      }
    }
  }

  // Same lazy pattern for tag types, caching a TagTypeDaoImpl.
  @Override
  public final TagTypeDao tagTypeDao() {
    if (tagTypeDao != null) {
      return tagTypeDao;
    } else {
      synchronized(this) {
        if(tagTypeDao == null) {
          tagTypeDao = new TagTypeDaoImpl(this);
        }
        return tagTypeDao;
      }
    }
  }

  // Same lazy pattern for drafts, caching a DraftDaoImpl returned as DraftMessageDao.
  @Override
  public final DraftMessageDao draftMessageDao() {
    if (draftMessageDao != null) {
      return draftMessageDao;
    } else {
      synchronized(this) {
        if(draftMessageDao == null) {
          draftMessageDao = new DraftDaoImpl(this);
        }
        return draftMessageDao;
      }
    }
  }

  // Same lazy pattern for conversation tokens, caching a ConversationTokenDao_Impl.
  @Override
  public final ConversationTokenDao conversationTokenDao() {
    if (conversationTokenDao != null) {
      return conversationTokenDao;
    } else {
      synchronized(this) {
        if(conversationTokenDao == null) {
          conversationTokenDao = new ConversationTokenDao_Impl(this);
        }
        return conversationTokenDao;
      }
    }
  }

  // Same lazy pattern for counters, caching a CounterDaoImpl.
  @Override
  public final CounterDao counterDao() {
    if (counterDao != null) {
      return counterDao;
    } else {
      synchronized(this) {
        if(counterDao == null) {
          counterDao = new CounterDaoImpl(this);
        }
        return counterDao;
      }
    }
  }

  // No auto-migrations are declared, so the builder's spec map is not consulted and the result is
  // empty.
  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList over an empty array gives a fixed-size empty list; adding to it throws
    // UnsupportedOperationException.
    return Arrays.asList(new Migration[0]);
  }

  // No auto-migration needs a spec class, so the builder is asked for none.
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new mutable set is made on each call and left empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the type-converter classes it needs supplied at build time. Every
  // one of the eleven lists is empty, so no DAO asks the builder for a converter instance.
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Collections.emptyList is immutable, so these lists cannot be added to later.
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LikesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MatchesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ConversationsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocationsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessagesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AccountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TagTypeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DraftMessageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ConversationTokenDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CounterDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
