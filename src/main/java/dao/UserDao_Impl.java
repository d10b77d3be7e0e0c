/*
 * Room DAO for the user table. insert and update pass the whole UserModel through bindUser, which
 * flattens it and its embedded objects into 104 parameters; update adds the cognitoUserId key as
 * parameter 105. The three reads run the same LIMIT 1 query and rebuild a model with readUser,
 * giving null when the table is empty. getUserLive and getUserFlow rerun that query whenever Room
 * reports a change to the user table, while getUser reads once on the caller's thread. Writes are
 * suspend calls, each in its own transaction.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.base.models.CommunityInfo;
import com.galleren.android.base.models.CounterConfigurationNames;
import com.galleren.android.base.models.DisabledReason;
import com.galleren.android.base.models.Filter;
import com.galleren.android.base.models.InstagramToken;
import com.galleren.android.base.models.InteractionExpiration;
import com.galleren.android.base.models.Limits;
import com.galleren.android.base.models.Picture;
import com.galleren.android.base.models.Profile;
import com.galleren.android.base.models.ProfileRates;
import com.galleren.android.base.models.Settings;
import com.galleren.android.base.models.TagItem;
import com.galleren.android.base.models.UserAuxiliaryData;
import com.galleren.android.base.models.UserModel;
import com.galleren.android.db.TagItemTypeConverter;
import com.galleren.android.db.UserProfileTypeConverter;

import java.util.List;
import java.util.concurrent.Callable;

import app.chat.store.UserDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the single row of the user table: insert or replace, update by cognitoUserId,
 * the premium type, and reads as a value, LiveData or Flow.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter. A row that clashes with the new one on a unique key is deleted and
  // the new row written.
  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  // Turns the tags list into JSON text for the tags column, and back.
  private final TagItemTypeConverter __tagItemTypeConverter = new TagItemTypeConverter();

  // Converts disabledReasons and profile pictures, the two list values other than tags, to and
  // from JSON text.
  private final UserProfileTypeConverter __userProfileTypeConverter = new UserProfileTypeConverter();

  // Runs the UPDATE below, which finds the row by cognitoUserId.
  private final EntityDeletionOrUpdateAdapter<UserModel> __updateAdapterOfUserModel;

  // Changes premiumType alone and leaves every other column of the row as it is.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePremiumType;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapters and the statement are made once per DAO. Each compiles its SQL on first use and
    // reuses it afterwards.
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // The column list has the same order bindUser binds in: parameter n fills the nth column
        // named here. Adding a column therefore means changing this list, the update statement,
        // bindUser and readUser together.
        return "INSERT OR REPLACE INTO `user` (`birthDate`, `cognitoUserId`, `firstName`, `gender`, `id`, `isDisabled`, `hasRequestedReview`, `language`, `hasBadge1`, `badge2`, `instagramStatus`, `tags`, `hasPublicZodiacSign`, `isManualZodiacSign`, `zodiacSign`, `profilePercentage`, `age`, `premiumType`, `lastDeviceId`, `disabledReasons`, `freeStarterExperienceUntil`, `profile_description`, `profile_educations`, `profile_hobbies`, `profile_id`, `profile_jobs`, `profile_languages`, `profile_latitude`, `profile_longitude`, `profile_isInvisible`, `profile_isGhost`, `profile_actualLatitude`, `profile_actualLongitude`, `profile_actualAddress`, `profile_mode`, `profile_pictureUrl`, `profile_pictures`, `profile_thumbnailUrl`, `profile_userId`, `profile_address`, `profile_hasFriendshipEnabled`, `profile_isBoostActive`, `profile_boostedUntil`, `profile_boostedUntilTime`, `profile_createdAt`, `profile_createdAtTime`, `profile_isShadowBanned`, `counterConfigurationNames_interactionCounterCN`, `counterConfigurationNames_instachatCounterCN`, `counterConfigurationNames_boostCounterCN`, `counterConfigurationNames_undoCounterCN`, `counterConfigurationNames_unblurCounterCN`, `counterConfigurationNames_flyCounterCN`, `counterConfigurationNames_nameChangeCounterCN`, `counterConfigurationNames_communityCN`, `counterConfigurationNames_birthdayCounterCN`, `counterConfigurationNames_genderCounterCN`, `counterConfigurationNames_superlikeCounterCN`, `counterConfigurationNames_rewardVideosCounterCN`, `counterConfigurationNames_rewardedAdUnblurCounterCN`, `settings_tagsVersion`, `settings_firstAdAppearance`, `settings_adFrequency`, `settings_rewardVideosAmount`, `settings_isGhostModeEnabled`, `settings_unblurLikedYouAdsCount`, `settings_limits_interactionExpiration_dislike`, `settings_limits_interactionExpiration_like`, `settings_profileRates_interests`, `settings_profileRates_badge1`, `settings_profileRates_children`, `settings_profileRates_description`, `settings_profileRates_education`, `settings_profileRates_hometown`, `settings_profileRates_instagram`, `settings_profileRates_jobTitle`, `settings_profileRates_languages`, `settings_profileRates_lookingFor`, `settings_profileRates_pets`, `settings_profileRates_religion`, `settings_profileRates_secondPhoto`, `settings_profileRates_smoking`, `settings_profileRates_thirdPhoto`, `userAuxiliaryData_id`, `userAuxiliaryData_userId`, `userAuxiliaryData_firstDaySwipesRewarded`, `userAuxiliaryData_firstTimeVerifiedDate`, `userAuxiliaryData_likedYouRewardedAdsWatchCount`, `filter_radius`, `filter_minAge`, `filter_maxAge`, `filter_areFiltersExtended`, `instagramToken_expiresIn`, `instagramToken_instagramUserId`, `instagramToken_token`, `communityInfo_canFiltersBeExtended`, `communityInfo_communityName`, `communityInfo_defaultLanguage`, `communityInfo_flag`, `communityInfo_id`, `communityInfo_isFemaleFilterExtended`, `communityInfo_isMaleFilterExtended`, `communityInfo_lokaliseKey`, `communityInfo_userCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // Insert and update both use bindUser, so parameters 1 to 104 get the same values in
        // either statement.
        bindUser(stmt, value);
      }
    };
    this.__updateAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this one statement if it would break a constraint, without undoing
        // earlier statements in the transaction. The SET list has the same order as the insert
        // columns, and the WHERE key comes last.
        return "UPDATE OR ABORT `user` SET `birthDate` = ?,`cognitoUserId` = ?,`firstName` = ?,`gender` = ?,`id` = ?,`isDisabled` = ?,`hasRequestedReview` = ?,`language` = ?,`hasBadge1` = ?,`badge2` = ?,`instagramStatus` = ?,`tags` = ?,`hasPublicZodiacSign` = ?,`isManualZodiacSign` = ?,`zodiacSign` = ?,`profilePercentage` = ?,`age` = ?,`premiumType` = ?,`lastDeviceId` = ?,`disabledReasons` = ?,`freeStarterExperienceUntil` = ?,`profile_description` = ?,`profile_educations` = ?,`profile_hobbies` = ?,`profile_id` = ?,`profile_jobs` = ?,`profile_languages` = ?,`profile_latitude` = ?,`profile_longitude` = ?,`profile_isInvisible` = ?,`profile_isGhost` = ?,`profile_actualLatitude` = ?,`profile_actualLongitude` = ?,`profile_actualAddress` = ?,`profile_mode` = ?,`profile_pictureUrl` = ?,`profile_pictures` = ?,`profile_thumbnailUrl` = ?,`profile_userId` = ?,`profile_address` = ?,`profile_hasFriendshipEnabled` = ?,`profile_isBoostActive` = ?,`profile_boostedUntil` = ?,`profile_boostedUntilTime` = ?,`profile_createdAt` = ?,`profile_createdAtTime` = ?,`profile_isShadowBanned` = ?,`counterConfigurationNames_interactionCounterCN` = ?,`counterConfigurationNames_instachatCounterCN` = ?,`counterConfigurationNames_boostCounterCN` = ?,`counterConfigurationNames_undoCounterCN` = ?,`counterConfigurationNames_unblurCounterCN` = ?,`counterConfigurationNames_flyCounterCN` = ?,`counterConfigurationNames_nameChangeCounterCN` = ?,`counterConfigurationNames_communityCN` = ?,`counterConfigurationNames_birthdayCounterCN` = ?,`counterConfigurationNames_genderCounterCN` = ?,`counterConfigurationNames_superlikeCounterCN` = ?,`counterConfigurationNames_rewardVideosCounterCN` = ?,`counterConfigurationNames_rewardedAdUnblurCounterCN` = ?,`settings_tagsVersion` = ?,`settings_firstAdAppearance` = ?,`settings_adFrequency` = ?,`settings_rewardVideosAmount` = ?,`settings_isGhostModeEnabled` = ?,`settings_unblurLikedYouAdsCount` = ?,`settings_limits_interactionExpiration_dislike` = ?,`settings_limits_interactionExpiration_like` = ?,`settings_profileRates_interests` = ?,`settings_profileRates_badge1` = ?,`settings_profileRates_children` = ?,`settings_profileRates_description` = ?,`settings_profileRates_education` = ?,`settings_profileRates_hometown` = ?,`settings_profileRates_instagram` = ?,`settings_profileRates_jobTitle` = ?,`settings_profileRates_languages` = ?,`settings_profileRates_lookingFor` = ?,`settings_profileRates_pets` = ?,`settings_profileRates_religion` = ?,`settings_profileRates_secondPhoto` = ?,`settings_profileRates_smoking` = ?,`settings_profileRates_thirdPhoto` = ?,`userAuxiliaryData_id` = ?,`userAuxiliaryData_userId` = ?,`userAuxiliaryData_firstDaySwipesRewarded` = ?,`userAuxiliaryData_firstTimeVerifiedDate` = ?,`userAuxiliaryData_likedYouRewardedAdsWatchCount` = ?,`filter_radius` = ?,`filter_minAge` = ?,`filter_maxAge` = ?,`filter_areFiltersExtended` = ?,`instagramToken_expiresIn` = ?,`instagramToken_instagramUserId` = ?,`instagramToken_token` = ?,`communityInfo_canFiltersBeExtended` = ?,`communityInfo_communityName` = ?,`communityInfo_defaultLanguage` = ?,`communityInfo_flag` = ?,`communityInfo_id` = ?,`communityInfo_isFemaleFilterExtended` = ?,`communityInfo_isMaleFilterExtended` = ?,`communityInfo_lokaliseKey` = ?,`communityInfo_userCount` = ? WHERE `cognitoUserId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        bindUser(stmt, value);
        // Parameter 105 is the WHERE key. It repeats the value bound at parameter 2, so the
        // matched row keeps its cognitoUserId. A model whose id is in no row changes nothing.
        stmt.bindString(105, value.getCognitoUserId());
      }
    };
    this.__preparedStmtOfUpdatePremiumType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is premiumType and parameter 2 the cognitoUserId, in the order
        // updatePremiumType binds them.
        return "UPDATE user SET premiumType=?  WHERE cognitoUserId=?";
      }
    };
  }

  // Binds every column of the user table in the order of the insert and update statements.
  private void bindUser(SupportSQLiteStatement stmt, UserModel value) {

    // The three optional embedded objects are read once. When one is null, every one of its
    // columns is bound as NULL, which readUser later turns back into a null object.
    final UserAuxiliaryData _userAuxiliaryData = value.getUserAuxiliaryData();
    final InstagramToken _instagramToken = value.getInstagramToken();
    final CommunityInfo _communityInfo = value.getCommunityInfo();
    // Values the model holds as plain strings are bound directly with bindString. Nullable ones go
    // through a local variable and bindNull, as at parameter 10.
    stmt.bindString(1, value.getBirthDate());
    stmt.bindString(2, value.getCognitoUserId());
    stmt.bindString(3, value.getFirstName());
    stmt.bindString(4, value.getGender());
    // Int values such as ids and counts are stored as SQLite integers through bindLong.
    stmt.bindLong(5, value.getId());
    // Booleans are stored as 1 or 0. readUser reads any value other than 0 back as true.
    stmt.bindLong(6, value.isDisabled() ? 1 : 0);
    stmt.bindLong(7, value.getHasRequestedReview() ? 1 : 0);
    stmt.bindString(8, value.getLanguage());
    stmt.bindLong(9, value.getHasBadge1() ? 1 : 0);
    // badge2 may be null, and then it is bound as NULL, not as text.
    final String _tmp10 = value.getBadge2();
    if (_tmp10 == null) { stmt.bindNull(10); } else { stmt.bindString(10, _tmp10); }
    stmt.bindString(11, value.getInstagramStatus());
    // The tags list is stored as JSON text. If the converter returns null, the column holds NULL.
    final String _tmp12 = __tagItemTypeConverter.tagsToJson(value.getTags());
    if (_tmp12 == null) { stmt.bindNull(12); } else { stmt.bindString(12, _tmp12); }
    // A nullable Boolean keeps three states: null binds NULL, true binds 1 and false binds 0.
    // readUser restores all three.
    final Integer _tmp13 = value.getHasPublicZodiacSign() == null ? null : (value.getHasPublicZodiacSign() ? 1 : 0);
    if (_tmp13 == null) { stmt.bindNull(13); } else { stmt.bindLong(13, _tmp13); }
    final Integer _tmp14 = value.isManualZodiacSign() == null ? null : (value.isManualZodiacSign() ? 1 : 0);
    if (_tmp14 == null) { stmt.bindNull(14); } else { stmt.bindLong(14, _tmp14); }
    final String _tmp15 = value.getZodiacSign();
    if (_tmp15 == null) { stmt.bindNull(15); } else { stmt.bindString(15, _tmp15); }
    stmt.bindLong(16, value.getProfilePercentage());
    stmt.bindLong(17, value.getAge());
    // premiumType may be NULL here. updatePremiumType writes the same column on its own, without
    // touching the rest of the row.
    final String _tmp18 = value.getPremiumType();
    if (_tmp18 == null) { stmt.bindNull(18); } else { stmt.bindString(18, _tmp18); }
    final String _tmp19 = value.getLastDeviceId();
    if (_tmp19 == null) { stmt.bindNull(19); } else { stmt.bindString(19, _tmp19); }
    // disabledReasons is stored as JSON text made by the profile converter.
    final String _tmp20 = __userProfileTypeConverter.disabledReasonsToJson(value.getDisabledReasons());
    if (_tmp20 == null) { stmt.bindNull(20); } else { stmt.bindString(20, _tmp20); }
    // A nullable Long is stored as NULL when absent, and otherwise as a 64-bit integer.
    final Long _tmp21 = value.getFreeStarterExperienceUntil();
    if (_tmp21 == null) { stmt.bindNull(21); } else { stmt.bindLong(21, _tmp21); }
    // Profile has no null branch, so the model must carry one. Its fields fill the profile_
    // columns, parameters 22 to 47.
    final String _tmp22 = value.getProfile().getDescription();
    if (_tmp22 == null) { stmt.bindNull(22); } else { stmt.bindString(22, _tmp22); }
    final String _tmp23 = value.getProfile().getEducations();
    if (_tmp23 == null) { stmt.bindNull(23); } else { stmt.bindString(23, _tmp23); }
    final String _tmp24 = value.getProfile().getHobbies();
    if (_tmp24 == null) { stmt.bindNull(24); } else { stmt.bindString(24, _tmp24); }
    // profile_id and profile_userId, at parameter 39, are bound as required integers.
    stmt.bindLong(25, value.getProfile().getId());
    final String _tmp26 = value.getProfile().getJobs();
    if (_tmp26 == null) { stmt.bindNull(26); } else { stmt.bindString(26, _tmp26); }
    final String _tmp27 = value.getProfile().getLanguages();
    if (_tmp27 == null) { stmt.bindNull(27); } else { stmt.bindString(27, _tmp27); }
    // Latitude and longitude are required doubles. The actual latitude and longitude at parameters
    // 32 and 33 may be NULL.
    stmt.bindDouble(28, value.getProfile().getLatitude());
    stmt.bindDouble(29, value.getProfile().getLongitude());
    stmt.bindLong(30, value.getProfile().isInvisible() ? 1 : 0);
    stmt.bindLong(31, value.getProfile().isGhost() ? 1 : 0);
    final Double _tmp32 = value.getProfile().getActualLatitude();
    if (_tmp32 == null) { stmt.bindNull(32); } else { stmt.bindDouble(32, _tmp32); }
    final Double _tmp33 = value.getProfile().getActualLongitude();
    if (_tmp33 == null) { stmt.bindNull(33); } else { stmt.bindDouble(33, _tmp33); }
    final String _tmp34 = value.getProfile().getActualAddress();
    if (_tmp34 == null) { stmt.bindNull(34); } else { stmt.bindString(34, _tmp34); }
    stmt.bindString(35, value.getProfile().getMode());
    stmt.bindString(36, value.getProfile().getPictureUrl());
    // The pictures list is stored as JSON text at parameter 37, through the same converter as
    // disabledReasons.
    final String _tmp37 = __userProfileTypeConverter.picturesToJson(value.getProfile().getPictures());
    if (_tmp37 == null) { stmt.bindNull(37); } else { stmt.bindString(37, _tmp37); }
    final String _tmp38 = value.getProfile().getThumbnailUrl();
    if (_tmp38 == null) { stmt.bindNull(38); } else { stmt.bindString(38, _tmp38); }
    stmt.bindLong(39, value.getProfile().getUserId());
    final String _tmp40 = value.getProfile().getAddress();
    if (_tmp40 == null) { stmt.bindNull(40); } else { stmt.bindString(40, _tmp40); }
    // hasFriendshipEnabled keeps three states: NULL, 1 or 0.
    final Integer _tmp41 = value.getProfile().getHasFriendshipEnabled() == null ? null : (value.getProfile().getHasFriendshipEnabled() ? 1 : 0);
    if (_tmp41 == null) { stmt.bindNull(41); } else { stmt.bindLong(41, _tmp41); }
    stmt.bindLong(42, value.getProfile().isBoostActive() ? 1 : 0);
    // boostedUntil is text at parameter 43, and boostedUntilTime is a separate number at parameter
    // 44. Each is bound from its own field of the profile.
    final String _tmp43 = value.getProfile().getBoostedUntil();
    if (_tmp43 == null) { stmt.bindNull(43); } else { stmt.bindString(43, _tmp43); }
    final Long _tmp44 = value.getProfile().getBoostedUntilTime();
    if (_tmp44 == null) { stmt.bindNull(44); } else { stmt.bindLong(44, _tmp44); }
    // createdAt and createdAtTime are likewise stored apart, as text at parameter 45 and as a
    // number at parameter 46.
    final String _tmp45 = value.getProfile().getCreatedAt();
    if (_tmp45 == null) { stmt.bindNull(45); } else { stmt.bindString(45, _tmp45); }
    final Long _tmp46 = value.getProfile().getCreatedAtTime();
    if (_tmp46 == null) { stmt.bindNull(46); } else { stmt.bindLong(46, _tmp46); }
    stmt.bindLong(47, value.getProfile().isShadowBanned() ? 1 : 0);
    // The thirteen counter configuration names fill parameters 48 to 60, each bound as a string
    // with no null branch.
    stmt.bindString(48, value.getCounterConfigurationNames().getInteractionCounterCN());
    stmt.bindString(49, value.getCounterConfigurationNames().getInstachatCounterCN());
    stmt.bindString(50, value.getCounterConfigurationNames().getBoostCounterCN());
    stmt.bindString(51, value.getCounterConfigurationNames().getUndoCounterCN());
    stmt.bindString(52, value.getCounterConfigurationNames().getUnblurCounterCN());
    stmt.bindString(53, value.getCounterConfigurationNames().getFlyCounterCN());
    stmt.bindString(54, value.getCounterConfigurationNames().getNameChangeCounterCN());
    stmt.bindString(55, value.getCounterConfigurationNames().getCommunityCN());
    stmt.bindString(56, value.getCounterConfigurationNames().getBirthdayCounterCN());
    stmt.bindString(57, value.getCounterConfigurationNames().getGenderCounterCN());
    stmt.bindString(58, value.getCounterConfigurationNames().getSuperlikeCounterCN());
    stmt.bindString(59, value.getCounterConfigurationNames().getRewardVideosCounterCN());
    stmt.bindString(60, value.getCounterConfigurationNames().getRewardedAdUnblurCounterCN());
    // Settings fill parameters 61 to 83. Its nested limits and profile rates are flattened under
    // the settings_limits_ and settings_profileRates_ prefixes.
    stmt.bindLong(61, value.getSettings().getTagsVersion());
    stmt.bindLong(62, value.getSettings().getFirstAdAppearance());
    stmt.bindLong(63, value.getSettings().getAdFrequency());
    final Integer _tmp64 = value.getSettings().getRewardVideosAmount();
    if (_tmp64 == null) { stmt.bindNull(64); } else { stmt.bindLong(64, _tmp64); }
    stmt.bindLong(65, value.getSettings().isGhostModeEnabled() ? 1 : 0);
    final Integer _tmp66 = value.getSettings().getUnblurLikedYouAdsCount();
    if (_tmp66 == null) { stmt.bindNull(66); } else { stmt.bindLong(66, _tmp66); }
    // The dislike and like expirations may be null Longs. The getter chain to reach them has no
    // null checks, so limits and interactionExpiration must be present.
    final Long _tmp67 = value.getSettings().getLimits().getInteractionExpiration().getDislike();
    if (_tmp67 == null) { stmt.bindNull(67); } else { stmt.bindLong(67, _tmp67); }
    final Long _tmp68 = value.getSettings().getLimits().getInteractionExpiration().getLike();
    if (_tmp68 == null) { stmt.bindNull(68); } else { stmt.bindLong(68, _tmp68); }
    // The fifteen profile rates take parameters 69 to 83 as required integers, in the order the
    // ProfileRates constructor in readUser expects.
    stmt.bindLong(69, value.getSettings().getProfileRates().getInterests());
    stmt.bindLong(70, value.getSettings().getProfileRates().getBadge1());
    stmt.bindLong(71, value.getSettings().getProfileRates().getChildren());
    stmt.bindLong(72, value.getSettings().getProfileRates().getDescription());
    stmt.bindLong(73, value.getSettings().getProfileRates().getEducation());
    stmt.bindLong(74, value.getSettings().getProfileRates().getHometown());
    stmt.bindLong(75, value.getSettings().getProfileRates().getInstagram());
    stmt.bindLong(76, value.getSettings().getProfileRates().getJobTitle());
    stmt.bindLong(77, value.getSettings().getProfileRates().getLanguages());
    stmt.bindLong(78, value.getSettings().getProfileRates().getLookingFor());
    stmt.bindLong(79, value.getSettings().getProfileRates().getPets());
    stmt.bindLong(80, value.getSettings().getProfileRates().getReligion());
    stmt.bindLong(81, value.getSettings().getProfileRates().getSecondPhoto());
    stmt.bindLong(82, value.getSettings().getProfileRates().getSmoking());
    stmt.bindLong(83, value.getSettings().getProfileRates().getThirdPhoto());
    // Each auxiliary column checks for the whole object first, so a missing UserAuxiliaryData
    // writes NULL at parameters 84 to 88.
    final Integer _tmp84 = _userAuxiliaryData == null ? null : _userAuxiliaryData.getId();
    if (_tmp84 == null) { stmt.bindNull(84); } else { stmt.bindLong(84, _tmp84); }
    final Integer _tmp85 = _userAuxiliaryData == null ? null : _userAuxiliaryData.getUserId();
    if (_tmp85 == null) { stmt.bindNull(85); } else { stmt.bindLong(85, _tmp85); }
    // Checks at two levels: a missing object and a null flag both give NULL at parameter 86, and
    // otherwise the flag gives 1 or 0.
    final Integer _tmp86 = _userAuxiliaryData == null ? null : _userAuxiliaryData.getFirstDaySwipesRewarded() == null ? null : (_userAuxiliaryData.getFirstDaySwipesRewarded() ? 1 : 0);
    if (_tmp86 == null) { stmt.bindNull(86); } else { stmt.bindLong(86, _tmp86); }
    final Long _tmp87 = _userAuxiliaryData == null ? null : _userAuxiliaryData.getFirstTimeVerifiedDate();
    if (_tmp87 == null) { stmt.bindNull(87); } else { stmt.bindLong(87, _tmp87); }
    final Integer _tmp88 = _userAuxiliaryData == null ? null : _userAuxiliaryData.getLikedYouRewardedAdsWatchCount();
    if (_tmp88 == null) { stmt.bindNull(88); } else { stmt.bindLong(88, _tmp88); }
    // Filter is required. Radius, minAge and maxAge are integers at parameters 89 to 91, and
    // areFiltersExtended is a three-state flag at 92.
    stmt.bindLong(89, value.getFilter().getRadius());
    stmt.bindLong(90, value.getFilter().getMinAge());
    stmt.bindLong(91, value.getFilter().getMaxAge());
    final Integer _tmp92 = value.getFilter().getAreFiltersExtended() == null ? null : (value.getFilter().getAreFiltersExtended() ? 1 : 0);
    if (_tmp92 == null) { stmt.bindNull(92); } else { stmt.bindLong(92, _tmp92); }
    // A missing InstagramToken binds NULL at parameters 93 to 95, and each field may also be null
    // on its own.
    final Long _tmp93 = _instagramToken == null ? null : _instagramToken.getExpiresIn();
    if (_tmp93 == null) { stmt.bindNull(93); } else { stmt.bindLong(93, _tmp93); }
    final String _tmp94 = _instagramToken == null ? null : _instagramToken.getInstagramUserId();
    if (_tmp94 == null) { stmt.bindNull(94); } else { stmt.bindString(94, _tmp94); }
    final String _tmp95 = _instagramToken == null ? null : _instagramToken.getToken();
    if (_tmp95 == null) { stmt.bindNull(95); } else { stmt.bindString(95, _tmp95); }
    // Unlike the other community flags, this one has no inner null branch. Once CommunityInfo
    // exists, parameter 96 gets 1 or 0.
    final Integer _tmp96 = _communityInfo == null ? null : (_communityInfo.getCanFiltersBeExtended() ? 1 : 0);
    if (_tmp96 == null) { stmt.bindNull(96); } else { stmt.bindLong(96, _tmp96); }
    final String _tmp97 = _communityInfo == null ? null : _communityInfo.getCommunityName();
    if (_tmp97 == null) { stmt.bindNull(97); } else { stmt.bindString(97, _tmp97); }
    final String _tmp98 = _communityInfo == null ? null : _communityInfo.getDefaultLanguage();
    if (_tmp98 == null) { stmt.bindNull(98); } else { stmt.bindString(98, _tmp98); }
    final String _tmp99 = _communityInfo == null ? null : _communityInfo.getFlag();
    if (_tmp99 == null) { stmt.bindNull(99); } else { stmt.bindString(99, _tmp99); }
    // communityInfo_id is bound as text, unlike the integer ids elsewhere in the row.
    final String _tmp100 = _communityInfo == null ? null : _communityInfo.getId();
    if (_tmp100 == null) { stmt.bindNull(100); } else { stmt.bindString(100, _tmp100); }
    final Integer _tmp101 = _communityInfo == null ? null : _communityInfo.isFemaleFilterExtended() == null ? null : (_communityInfo.isFemaleFilterExtended() ? 1 : 0);
    if (_tmp101 == null) { stmt.bindNull(101); } else { stmt.bindLong(101, _tmp101); }
    final Integer _tmp102 = _communityInfo == null ? null : _communityInfo.isMaleFilterExtended() == null ? null : (_communityInfo.isMaleFilterExtended() ? 1 : 0);
    if (_tmp102 == null) { stmt.bindNull(102); } else { stmt.bindLong(102, _tmp102); }
    final String _tmp103 = _communityInfo == null ? null : _communityInfo.getLokaliseKey();
    if (_tmp103 == null) { stmt.bindNull(103); } else { stmt.bindString(103, _tmp103); }
    // userCount is the last of the 104 bound columns. The update statement binds its WHERE key
    // after it, at 105.
    final Integer _tmp104 = _communityInfo == null ? null : _communityInfo.getUserCount();
    if (_tmp104 == null) { stmt.bindNull(104); } else { stmt.bindLong(104, _tmp104); }
  }

  // Reads the current row of the cursor into a UserModel.
  private UserModel readUser(Cursor _cursor) {
    // Columns are found by name, so the column order of SELECT * does not matter.
    // getColumnIndexOrThrow throws when a named column is not in the result.
    final int _cursorIndexOfbirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
    final int _cursorIndexOfcognitoUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitoUserId");
    final int _cursorIndexOffirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfgender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
    final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfisDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
    final int _cursorIndexOfhasRequestedReview = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRequestedReview");
    final int _cursorIndexOflanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
    final int _cursorIndexOfhasBadge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBadge1");
    final int _cursorIndexOfbadge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "badge2");
    final int _cursorIndexOfinstagramStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramStatus");
    final int _cursorIndexOftags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
    final int _cursorIndexOfhasPublicZodiacSign = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPublicZodiacSign");
    final int _cursorIndexOfisManualZodiacSign = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualZodiacSign");
    final int _cursorIndexOfzodiacSign = CursorUtil.getColumnIndexOrThrow(_cursor, "zodiacSign");
    final int _cursorIndexOfprofilePercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePercentage");
    final int _cursorIndexOfage = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
    final int _cursorIndexOfpremiumType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumType");
    final int _cursorIndexOflastDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeviceId");
    final int _cursorIndexOfdisabledReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledReasons");
    final int _cursorIndexOffreeStarterExperienceUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "freeStarterExperienceUntil");
    // Columns of the embedded Profile carry the profile_ prefix. Their values are gathered here
    // and assembled into one Profile further down.
    final int _cursorIndexOfprofile_description = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_description");
    final int _cursorIndexOfprofile_educations = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_educations");
    final int _cursorIndexOfprofile_hobbies = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_hobbies");
    final int _cursorIndexOfprofile_id = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
    final int _cursorIndexOfprofile_jobs = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_jobs");
    final int _cursorIndexOfprofile_languages = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_languages");
    final int _cursorIndexOfprofile_latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_latitude");
    final int _cursorIndexOfprofile_longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_longitude");
    final int _cursorIndexOfprofile_isInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_isInvisible");
    final int _cursorIndexOfprofile_isGhost = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_isGhost");
    final int _cursorIndexOfprofile_actualLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_actualLatitude");
    final int _cursorIndexOfprofile_actualLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_actualLongitude");
    final int _cursorIndexOfprofile_actualAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_actualAddress");
    final int _cursorIndexOfprofile_mode = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_mode");
    final int _cursorIndexOfprofile_pictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pictureUrl");
    final int _cursorIndexOfprofile_pictures = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pictures");
    final int _cursorIndexOfprofile_thumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_thumbnailUrl");
    final int _cursorIndexOfprofile_userId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_userId");
    final int _cursorIndexOfprofile_address = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_address");
    final int _cursorIndexOfprofile_hasFriendshipEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_hasFriendshipEnabled");
    final int _cursorIndexOfprofile_isBoostActive = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_isBoostActive");
    final int _cursorIndexOfprofile_boostedUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_boostedUntil");
    final int _cursorIndexOfprofile_boostedUntilTime = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_boostedUntilTime");
    final int _cursorIndexOfprofile_createdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_createdAt");
    final int _cursorIndexOfprofile_createdAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_createdAtTime");
    final int _cursorIndexOfprofile_isShadowBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_isShadowBanned");
    // The counter configuration names, settings, auxiliary data, filter, Instagram token and
    // community columns follow, each under its own prefix.
    final int _cursorIndexOfcounterConfigurationNames_interactionCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_interactionCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_instachatCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_instachatCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_boostCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_boostCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_undoCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_undoCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_unblurCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_unblurCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_flyCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_flyCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_nameChangeCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_nameChangeCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_communityCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_communityCN");
    final int _cursorIndexOfcounterConfigurationNames_birthdayCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_birthdayCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_genderCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_genderCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_superlikeCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_superlikeCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_rewardVideosCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_rewardVideosCounterCN");
    final int _cursorIndexOfcounterConfigurationNames_rewardedAdUnblurCounterCN = CursorUtil.getColumnIndexOrThrow(_cursor, "counterConfigurationNames_rewardedAdUnblurCounterCN");
    final int _cursorIndexOfsettings_tagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_tagsVersion");
    final int _cursorIndexOfsettings_firstAdAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_firstAdAppearance");
    final int _cursorIndexOfsettings_adFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_adFrequency");
    final int _cursorIndexOfsettings_rewardVideosAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_rewardVideosAmount");
    final int _cursorIndexOfsettings_isGhostModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_isGhostModeEnabled");
    final int _cursorIndexOfsettings_unblurLikedYouAdsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_unblurLikedYouAdsCount");
    final int _cursorIndexOfsettings_limits_interactionExpiration_dislike = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_limits_interactionExpiration_dislike");
    final int _cursorIndexOfsettings_limits_interactionExpiration_like = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_limits_interactionExpiration_like");
    final int _cursorIndexOfsettings_profileRates_interests = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_interests");
    final int _cursorIndexOfsettings_profileRates_badge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_badge1");
    final int _cursorIndexOfsettings_profileRates_children = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_children");
    final int _cursorIndexOfsettings_profileRates_description = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_description");
    final int _cursorIndexOfsettings_profileRates_education = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_education");
    final int _cursorIndexOfsettings_profileRates_hometown = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_hometown");
    final int _cursorIndexOfsettings_profileRates_instagram = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_instagram");
    final int _cursorIndexOfsettings_profileRates_jobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_jobTitle");
    final int _cursorIndexOfsettings_profileRates_languages = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_languages");
    final int _cursorIndexOfsettings_profileRates_lookingFor = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_lookingFor");
    final int _cursorIndexOfsettings_profileRates_pets = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_pets");
    final int _cursorIndexOfsettings_profileRates_religion = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_religion");
    final int _cursorIndexOfsettings_profileRates_secondPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_secondPhoto");
    final int _cursorIndexOfsettings_profileRates_smoking = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_smoking");
    final int _cursorIndexOfsettings_profileRates_thirdPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_profileRates_thirdPhoto");
    // These indexes are used twice: for the reads, and for the all-NULL checks that decide whether
    // the optional objects are built.
    final int _cursorIndexOfuserAuxiliaryData_id = CursorUtil.getColumnIndexOrThrow(_cursor, "userAuxiliaryData_id");
    final int _cursorIndexOfuserAuxiliaryData_userId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAuxiliaryData_userId");
    final int _cursorIndexOfuserAuxiliaryData_firstDaySwipesRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, "userAuxiliaryData_firstDaySwipesRewarded");
    final int _cursorIndexOfuserAuxiliaryData_firstTimeVerifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userAuxiliaryData_firstTimeVerifiedDate");
    final int _cursorIndexOfuserAuxiliaryData_likedYouRewardedAdsWatchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userAuxiliaryData_likedYouRewardedAdsWatchCount");
    final int _cursorIndexOffilter_radius = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_radius");
    final int _cursorIndexOffilter_minAge = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_minAge");
    final int _cursorIndexOffilter_maxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_maxAge");
    final int _cursorIndexOffilter_areFiltersExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_areFiltersExtended");
    final int _cursorIndexOfinstagramToken_expiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramToken_expiresIn");
    final int _cursorIndexOfinstagramToken_instagramUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramToken_instagramUserId");
    final int _cursorIndexOfinstagramToken_token = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramToken_token");
    final int _cursorIndexOfcommunityInfo_canFiltersBeExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "communityInfo_canFiltersBeExtended");
    final int _cursorIndexOfcommunityInfo_communityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityInfo_communityName");
    final int _cursorIndexOfcommunityInfo_defaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "communityInfo_defaultLanguage");
    final int _cursorIndexOfcommunityInfo_flag = CursorUtil.getColumnIndexOrThrow(_cursor, "communityInfo_flag");
    final int _cursorIndexOfcommunityInfo_id = CursorUtil.getColumnIndexOrThrow(_cursor, "communityInfo_id");
    final int _cursorIndexOfcommunityInfo_isFemaleFilterExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "communityInfo_isFemaleFilterExtended");
    final int _cursorIndexOfcommunityInfo_isMaleFilterExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "communityInfo_isMaleFilterExtended");
    final int _cursorIndexOfcommunityInfo_lokaliseKey = CursorUtil.getColumnIndexOrThrow(_cursor, "communityInfo_lokaliseKey");
    final int _cursorIndexOfcommunityInfo_userCount = CursorUtil.getColumnIndexOrThrow(_cursor, "communityInfo_userCount");
    // Text columns are read behind an isNull check, so a NULL cell gives null explicitly.
    final String _tmp_birthDate = _cursor.isNull(_cursorIndexOfbirthDate) ? null : _cursor.getString(_cursorIndexOfbirthDate);
    final String _tmp_cognitoUserId = _cursor.isNull(_cursorIndexOfcognitoUserId) ? null : _cursor.getString(_cursorIndexOfcognitoUserId);
    final String _tmp_firstName = _cursor.isNull(_cursorIndexOffirstName) ? null : _cursor.getString(_cursorIndexOffirstName);
    final String _tmp_gender = _cursor.isNull(_cursorIndexOfgender) ? null : _cursor.getString(_cursorIndexOfgender);
    // Int columns without an isNull check read a NULL cell as 0, which is what SQLite cursors
    // return from getInt on NULL.
    final int _tmp_id = _cursor.getInt(_cursorIndexOfid);
    // Any value other than 0 reads as true, matching the 1 or 0 that bindUser writes.
    final boolean _tmp_isDisabled = _cursor.getInt(_cursorIndexOfisDisabled) != 0;
    final boolean _tmp_hasRequestedReview = _cursor.getInt(_cursorIndexOfhasRequestedReview) != 0;
    final String _tmp_language = _cursor.isNull(_cursorIndexOflanguage) ? null : _cursor.getString(_cursorIndexOflanguage);
    final boolean _tmp_hasBadge1 = _cursor.getInt(_cursorIndexOfhasBadge1) != 0;
    final String _tmp_badge2 = _cursor.isNull(_cursorIndexOfbadge2) ? null : _cursor.getString(_cursorIndexOfbadge2);
    final String _tmp_instagramStatus = _cursor.isNull(_cursorIndexOfinstagramStatus) ? null : _cursor.getString(_cursorIndexOfinstagramStatus);
    final String _tmp_tags_json = _cursor.isNull(_cursorIndexOftags) ? null : _cursor.getString(_cursorIndexOftags);
    // The tags text, which may be null, goes through the same converter bindUser used to write it.
    final List<TagItem> _tmp_tags = __tagItemTypeConverter.tagsFromJson(_tmp_tags_json);
    // A nullable Boolean reads NULL as null, and otherwise any value other than 0 as true. This
    // restores the three states bindUser stored.
    final Boolean _tmp_hasPublicZodiacSign = _cursor.isNull(_cursorIndexOfhasPublicZodiacSign) ? null : _cursor.getInt(_cursorIndexOfhasPublicZodiacSign) != 0;
    final Boolean _tmp_isManualZodiacSign = _cursor.isNull(_cursorIndexOfisManualZodiacSign) ? null : _cursor.getInt(_cursorIndexOfisManualZodiacSign) != 0;
    final String _tmp_zodiacSign = _cursor.isNull(_cursorIndexOfzodiacSign) ? null : _cursor.getString(_cursorIndexOfzodiacSign);
    final int _tmp_profilePercentage = _cursor.getInt(_cursorIndexOfprofilePercentage);
    final int _tmp_age = _cursor.getInt(_cursorIndexOfage);
    final String _tmp_premiumType = _cursor.isNull(_cursorIndexOfpremiumType) ? null : _cursor.getString(_cursorIndexOfpremiumType);
    final String _tmp_lastDeviceId = _cursor.isNull(_cursorIndexOflastDeviceId) ? null : _cursor.getString(_cursorIndexOflastDeviceId);
    final String _tmp_disabledReasons_json = _cursor.isNull(_cursorIndexOfdisabledReasons) ? null : _cursor.getString(_cursorIndexOfdisabledReasons);
    // disabledReasons is decoded from its JSON text by the profile converter.
    final List<DisabledReason> _tmp_disabledReasons = __userProfileTypeConverter.disabledReasonsFromJson(_tmp_disabledReasons_json);
    // Nullable Long columns are checked with isNull first, so NULL stays null instead of becoming
    // 0.
    final Long _tmp_freeStarterExperienceUntil = _cursor.isNull(_cursorIndexOffreeStarterExperienceUntil) ? null : _cursor.getLong(_cursorIndexOffreeStarterExperienceUntil);
    final String _tmp_profile_description = _cursor.isNull(_cursorIndexOfprofile_description) ? null : _cursor.getString(_cursorIndexOfprofile_description);
    final String _tmp_profile_educations = _cursor.isNull(_cursorIndexOfprofile_educations) ? null : _cursor.getString(_cursorIndexOfprofile_educations);
    final String _tmp_profile_hobbies = _cursor.isNull(_cursorIndexOfprofile_hobbies) ? null : _cursor.getString(_cursorIndexOfprofile_hobbies);
    final int _tmp_profile_id = _cursor.getInt(_cursorIndexOfprofile_id);
    final String _tmp_profile_jobs = _cursor.isNull(_cursorIndexOfprofile_jobs) ? null : _cursor.getString(_cursorIndexOfprofile_jobs);
    final String _tmp_profile_languages = _cursor.isNull(_cursorIndexOfprofile_languages) ? null : _cursor.getString(_cursorIndexOfprofile_languages);
    // Latitude and longitude are read as plain doubles. A NULL cell would read as 0.0.
    final double _tmp_profile_latitude = _cursor.getDouble(_cursorIndexOfprofile_latitude);
    final double _tmp_profile_longitude = _cursor.getDouble(_cursorIndexOfprofile_longitude);
    final boolean _tmp_profile_isInvisible = _cursor.getInt(_cursorIndexOfprofile_isInvisible) != 0;
    final boolean _tmp_profile_isGhost = _cursor.getInt(_cursorIndexOfprofile_isGhost) != 0;
    final Double _tmp_profile_actualLatitude = _cursor.isNull(_cursorIndexOfprofile_actualLatitude) ? null : _cursor.getDouble(_cursorIndexOfprofile_actualLatitude);
    final Double _tmp_profile_actualLongitude = _cursor.isNull(_cursorIndexOfprofile_actualLongitude) ? null : _cursor.getDouble(_cursorIndexOfprofile_actualLongitude);
    final String _tmp_profile_actualAddress = _cursor.isNull(_cursorIndexOfprofile_actualAddress) ? null : _cursor.getString(_cursorIndexOfprofile_actualAddress);
    final String _tmp_profile_mode = _cursor.isNull(_cursorIndexOfprofile_mode) ? null : _cursor.getString(_cursorIndexOfprofile_mode);
    final String _tmp_profile_pictureUrl = _cursor.isNull(_cursorIndexOfprofile_pictureUrl) ? null : _cursor.getString(_cursorIndexOfprofile_pictureUrl);
    final String _tmp_profile_pictures_json = _cursor.isNull(_cursorIndexOfprofile_pictures) ? null : _cursor.getString(_cursorIndexOfprofile_pictures);
    // Pictures are decoded from JSON text by the profile converter.
    final List<Picture> _tmp_profile_pictures = __userProfileTypeConverter.picturesFromJson(_tmp_profile_pictures_json);
    final String _tmp_profile_thumbnailUrl = _cursor.isNull(_cursorIndexOfprofile_thumbnailUrl) ? null : _cursor.getString(_cursorIndexOfprofile_thumbnailUrl);
    final int _tmp_profile_userId = _cursor.getInt(_cursorIndexOfprofile_userId);
    final String _tmp_profile_address = _cursor.isNull(_cursorIndexOfprofile_address) ? null : _cursor.getString(_cursorIndexOfprofile_address);
    // hasFriendshipEnabled comes back as null, true or false, as written.
    final Boolean _tmp_profile_hasFriendshipEnabled = _cursor.isNull(_cursorIndexOfprofile_hasFriendshipEnabled) ? null : _cursor.getInt(_cursorIndexOfprofile_hasFriendshipEnabled) != 0;
    final boolean _tmp_profile_isBoostActive = _cursor.getInt(_cursorIndexOfprofile_isBoostActive) != 0;
    final String _tmp_profile_boostedUntil = _cursor.isNull(_cursorIndexOfprofile_boostedUntil) ? null : _cursor.getString(_cursorIndexOfprofile_boostedUntil);
    final Long _tmp_profile_boostedUntilTime = _cursor.isNull(_cursorIndexOfprofile_boostedUntilTime) ? null : _cursor.getLong(_cursorIndexOfprofile_boostedUntilTime);
    final String _tmp_profile_createdAt = _cursor.isNull(_cursorIndexOfprofile_createdAt) ? null : _cursor.getString(_cursorIndexOfprofile_createdAt);
    final Long _tmp_profile_createdAtTime = _cursor.isNull(_cursorIndexOfprofile_createdAtTime) ? null : _cursor.getLong(_cursorIndexOfprofile_createdAtTime);
    final boolean _tmp_profile_isShadowBanned = _cursor.getInt(_cursorIndexOfprofile_isShadowBanned) != 0;
    // The counter configuration names are read as nullable strings, even though bindUser binds
    // each with bindString.
    final String _tmp_counterConfigurationNames_interactionCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_interactionCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_interactionCounterCN);
    final String _tmp_counterConfigurationNames_instachatCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_instachatCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_instachatCounterCN);
    final String _tmp_counterConfigurationNames_boostCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_boostCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_boostCounterCN);
    final String _tmp_counterConfigurationNames_undoCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_undoCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_undoCounterCN);
    final String _tmp_counterConfigurationNames_unblurCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_unblurCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_unblurCounterCN);
    final String _tmp_counterConfigurationNames_flyCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_flyCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_flyCounterCN);
    final String _tmp_counterConfigurationNames_nameChangeCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_nameChangeCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_nameChangeCounterCN);
    final String _tmp_counterConfigurationNames_communityCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_communityCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_communityCN);
    final String _tmp_counterConfigurationNames_birthdayCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_birthdayCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_birthdayCounterCN);
    final String _tmp_counterConfigurationNames_genderCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_genderCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_genderCounterCN);
    final String _tmp_counterConfigurationNames_superlikeCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_superlikeCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_superlikeCounterCN);
    final String _tmp_counterConfigurationNames_rewardVideosCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_rewardVideosCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_rewardVideosCounterCN);
    final String _tmp_counterConfigurationNames_rewardedAdUnblurCounterCN = _cursor.isNull(_cursorIndexOfcounterConfigurationNames_rewardedAdUnblurCounterCN) ? null : _cursor.getString(_cursorIndexOfcounterConfigurationNames_rewardedAdUnblurCounterCN);
    // The settings ints are read without null checks, like the other required integer columns.
    final int _tmp_settings_tagsVersion = _cursor.getInt(_cursorIndexOfsettings_tagsVersion);
    final int _tmp_settings_firstAdAppearance = _cursor.getInt(_cursorIndexOfsettings_firstAdAppearance);
    final int _tmp_settings_adFrequency = _cursor.getInt(_cursorIndexOfsettings_adFrequency);
    final Integer _tmp_settings_rewardVideosAmount = _cursor.isNull(_cursorIndexOfsettings_rewardVideosAmount) ? null : _cursor.getInt(_cursorIndexOfsettings_rewardVideosAmount);
    final boolean _tmp_settings_isGhostModeEnabled = _cursor.getInt(_cursorIndexOfsettings_isGhostModeEnabled) != 0;
    final Integer _tmp_settings_unblurLikedYouAdsCount = _cursor.isNull(_cursorIndexOfsettings_unblurLikedYouAdsCount) ? null : _cursor.getInt(_cursorIndexOfsettings_unblurLikedYouAdsCount);
    // The dislike and like expirations keep NULL as null, so an unset expiration survives the
    // round trip.
    final Long _tmp_settings_limits_interactionExpiration_dislike = _cursor.isNull(_cursorIndexOfsettings_limits_interactionExpiration_dislike) ? null : _cursor.getLong(_cursorIndexOfsettings_limits_interactionExpiration_dislike);
    final Long _tmp_settings_limits_interactionExpiration_like = _cursor.isNull(_cursorIndexOfsettings_limits_interactionExpiration_like) ? null : _cursor.getLong(_cursorIndexOfsettings_limits_interactionExpiration_like);
    final int _tmp_settings_profileRates_interests = _cursor.getInt(_cursorIndexOfsettings_profileRates_interests);
    final int _tmp_settings_profileRates_badge1 = _cursor.getInt(_cursorIndexOfsettings_profileRates_badge1);
    final int _tmp_settings_profileRates_children = _cursor.getInt(_cursorIndexOfsettings_profileRates_children);
    final int _tmp_settings_profileRates_description = _cursor.getInt(_cursorIndexOfsettings_profileRates_description);
    final int _tmp_settings_profileRates_education = _cursor.getInt(_cursorIndexOfsettings_profileRates_education);
    final int _tmp_settings_profileRates_hometown = _cursor.getInt(_cursorIndexOfsettings_profileRates_hometown);
    final int _tmp_settings_profileRates_instagram = _cursor.getInt(_cursorIndexOfsettings_profileRates_instagram);
    final int _tmp_settings_profileRates_jobTitle = _cursor.getInt(_cursorIndexOfsettings_profileRates_jobTitle);
    final int _tmp_settings_profileRates_languages = _cursor.getInt(_cursorIndexOfsettings_profileRates_languages);
    final int _tmp_settings_profileRates_lookingFor = _cursor.getInt(_cursorIndexOfsettings_profileRates_lookingFor);
    final int _tmp_settings_profileRates_pets = _cursor.getInt(_cursorIndexOfsettings_profileRates_pets);
    final int _tmp_settings_profileRates_religion = _cursor.getInt(_cursorIndexOfsettings_profileRates_religion);
    final int _tmp_settings_profileRates_secondPhoto = _cursor.getInt(_cursorIndexOfsettings_profileRates_secondPhoto);
    final int _tmp_settings_profileRates_smoking = _cursor.getInt(_cursorIndexOfsettings_profileRates_smoking);
    final int _tmp_settings_profileRates_thirdPhoto = _cursor.getInt(_cursorIndexOfsettings_profileRates_thirdPhoto);
    // The auxiliary values are read one by one. Whether they become an object is decided only
    // after all of them are read.
    final Integer _tmp_userAuxiliaryData_id = _cursor.isNull(_cursorIndexOfuserAuxiliaryData_id) ? null : _cursor.getInt(_cursorIndexOfuserAuxiliaryData_id);
    final Integer _tmp_userAuxiliaryData_userId = _cursor.isNull(_cursorIndexOfuserAuxiliaryData_userId) ? null : _cursor.getInt(_cursorIndexOfuserAuxiliaryData_userId);
    final Boolean _tmp_userAuxiliaryData_firstDaySwipesRewarded = _cursor.isNull(_cursorIndexOfuserAuxiliaryData_firstDaySwipesRewarded) ? null : _cursor.getInt(_cursorIndexOfuserAuxiliaryData_firstDaySwipesRewarded) != 0;
    final Long _tmp_userAuxiliaryData_firstTimeVerifiedDate = _cursor.isNull(_cursorIndexOfuserAuxiliaryData_firstTimeVerifiedDate) ? null : _cursor.getLong(_cursorIndexOfuserAuxiliaryData_firstTimeVerifiedDate);
    final Integer _tmp_userAuxiliaryData_likedYouRewardedAdsWatchCount = _cursor.isNull(_cursorIndexOfuserAuxiliaryData_likedYouRewardedAdsWatchCount) ? null : _cursor.getInt(_cursorIndexOfuserAuxiliaryData_likedYouRewardedAdsWatchCount);
    final int _tmp_filter_radius = _cursor.getInt(_cursorIndexOffilter_radius);
    final int _tmp_filter_minAge = _cursor.getInt(_cursorIndexOffilter_minAge);
    final int _tmp_filter_maxAge = _cursor.getInt(_cursorIndexOffilter_maxAge);
    final Boolean _tmp_filter_areFiltersExtended = _cursor.isNull(_cursorIndexOffilter_areFiltersExtended) ? null : _cursor.getInt(_cursorIndexOffilter_areFiltersExtended) != 0;
    // The Instagram token values are read the same way, with NULL kept as null, and grouped
    // further down.
    final Long _tmp_instagramToken_expiresIn = _cursor.isNull(_cursorIndexOfinstagramToken_expiresIn) ? null : _cursor.getLong(_cursorIndexOfinstagramToken_expiresIn);
    final String _tmp_instagramToken_instagramUserId = _cursor.isNull(_cursorIndexOfinstagramToken_instagramUserId) ? null : _cursor.getString(_cursorIndexOfinstagramToken_instagramUserId);
    final String _tmp_instagramToken_token = _cursor.isNull(_cursorIndexOfinstagramToken_token) ? null : _cursor.getString(_cursorIndexOfinstagramToken_token);
    final Boolean _tmp_communityInfo_canFiltersBeExtended = _cursor.isNull(_cursorIndexOfcommunityInfo_canFiltersBeExtended) ? null : _cursor.getInt(_cursorIndexOfcommunityInfo_canFiltersBeExtended) != 0;
    final String _tmp_communityInfo_communityName = _cursor.isNull(_cursorIndexOfcommunityInfo_communityName) ? null : _cursor.getString(_cursorIndexOfcommunityInfo_communityName);
    final String _tmp_communityInfo_defaultLanguage = _cursor.isNull(_cursorIndexOfcommunityInfo_defaultLanguage) ? null : _cursor.getString(_cursorIndexOfcommunityInfo_defaultLanguage);
    final String _tmp_communityInfo_flag = _cursor.isNull(_cursorIndexOfcommunityInfo_flag) ? null : _cursor.getString(_cursorIndexOfcommunityInfo_flag);
    final String _tmp_communityInfo_id = _cursor.isNull(_cursorIndexOfcommunityInfo_id) ? null : _cursor.getString(_cursorIndexOfcommunityInfo_id);
    final Boolean _tmp_communityInfo_isFemaleFilterExtended = _cursor.isNull(_cursorIndexOfcommunityInfo_isFemaleFilterExtended) ? null : _cursor.getInt(_cursorIndexOfcommunityInfo_isFemaleFilterExtended) != 0;
    final Boolean _tmp_communityInfo_isMaleFilterExtended = _cursor.isNull(_cursorIndexOfcommunityInfo_isMaleFilterExtended) ? null : _cursor.getInt(_cursorIndexOfcommunityInfo_isMaleFilterExtended) != 0;
    final String _tmp_communityInfo_lokaliseKey = _cursor.isNull(_cursorIndexOfcommunityInfo_lokaliseKey) ? null : _cursor.getString(_cursorIndexOfcommunityInfo_lokaliseKey);
    final Integer _tmp_communityInfo_userCount = _cursor.isNull(_cursorIndexOfcommunityInfo_userCount) ? null : _cursor.getInt(_cursorIndexOfcommunityInfo_userCount);
    // Nested objects are built from the inside out: InteractionExpiration goes into Limits, then
    // Limits and ProfileRates go into Settings.
    final InteractionExpiration _tmpInteractionExpiration = new InteractionExpiration(_tmp_settings_limits_interactionExpiration_dislike, _tmp_settings_limits_interactionExpiration_like);
    final Limits _tmpLimits = new Limits(_tmpInteractionExpiration);
    // ProfileRates takes its fifteen values in the same order bindUser writes the
    // settings_profileRates_ columns.
    final ProfileRates _tmpProfileRates = new ProfileRates(_tmp_settings_profileRates_interests, _tmp_settings_profileRates_badge1, _tmp_settings_profileRates_children, _tmp_settings_profileRates_description, _tmp_settings_profileRates_education, _tmp_settings_profileRates_hometown, _tmp_settings_profileRates_instagram, _tmp_settings_profileRates_jobTitle, _tmp_settings_profileRates_languages, _tmp_settings_profileRates_lookingFor, _tmp_settings_profileRates_pets, _tmp_settings_profileRates_religion, _tmp_settings_profileRates_secondPhoto, _tmp_settings_profileRates_smoking, _tmp_settings_profileRates_thirdPhoto);
    final Settings _tmpSettings = new Settings(_tmpLimits, _tmp_settings_tagsVersion, _tmp_settings_firstAdAppearance, _tmp_settings_adFrequency, _tmpProfileRates, _tmp_settings_rewardVideosAmount, _tmp_settings_isGhostModeEnabled, _tmp_settings_unblurLikedYouAdsCount);
    // A Profile is built on every read, even when all profile_ columns are NULL, matching
    // bindUser, which treats it as required.
    final Profile _tmpProfile = new Profile(_tmp_profile_description, _tmp_profile_educations, _tmp_profile_hobbies, _tmp_profile_id, _tmp_profile_jobs, _tmp_profile_languages, _tmp_profile_latitude, _tmp_profile_longitude, _tmp_profile_isInvisible, _tmp_profile_isGhost, _tmp_profile_actualLatitude, _tmp_profile_actualLongitude, _tmp_profile_actualAddress, _tmp_profile_mode, _tmp_profile_pictureUrl, _tmp_profile_pictures, _tmp_profile_thumbnailUrl, _tmp_profile_userId, _tmp_profile_address, _tmp_profile_hasFriendshipEnabled, _tmp_profile_isBoostActive, _tmp_profile_boostedUntil, _tmp_profile_boostedUntilTime, _tmp_profile_createdAt, _tmp_profile_createdAtTime, _tmp_profile_isShadowBanned);
    final CounterConfigurationNames _tmpCounterConfigurationNames = new CounterConfigurationNames(_tmp_counterConfigurationNames_interactionCounterCN, _tmp_counterConfigurationNames_instachatCounterCN, _tmp_counterConfigurationNames_boostCounterCN, _tmp_counterConfigurationNames_undoCounterCN, _tmp_counterConfigurationNames_unblurCounterCN, _tmp_counterConfigurationNames_flyCounterCN, _tmp_counterConfigurationNames_nameChangeCounterCN, _tmp_counterConfigurationNames_communityCN, _tmp_counterConfigurationNames_birthdayCounterCN, _tmp_counterConfigurationNames_genderCounterCN, _tmp_counterConfigurationNames_superlikeCounterCN, _tmp_counterConfigurationNames_rewardVideosCounterCN, _tmp_counterConfigurationNames_rewardedAdUnblurCounterCN);
    // A Filter is built on every read from its four columns, with areFiltersExtended possibly
    // null.
    final Filter _tmpFilter = new Filter(_tmp_filter_radius, _tmp_filter_minAge, _tmp_filter_maxAge, _tmp_filter_areFiltersExtended);
    final UserAuxiliaryData _tmpUserAuxiliaryData;
    // UserAuxiliaryData is built when at least one of its five columns holds a value, and stays
    // null when all five are NULL. An object written with every field null therefore reads back as
    // a null object.
    if (!(_cursor.isNull(_cursorIndexOfuserAuxiliaryData_id) && _cursor.isNull(_cursorIndexOfuserAuxiliaryData_userId) && _cursor.isNull(_cursorIndexOfuserAuxiliaryData_firstDaySwipesRewarded) && _cursor.isNull(_cursorIndexOfuserAuxiliaryData_firstTimeVerifiedDate) && _cursor.isNull(_cursorIndexOfuserAuxiliaryData_likedYouRewardedAdsWatchCount))) {
      _tmpUserAuxiliaryData = new UserAuxiliaryData(_tmp_userAuxiliaryData_id, _tmp_userAuxiliaryData_userId, _tmp_userAuxiliaryData_firstDaySwipesRewarded, _tmp_userAuxiliaryData_firstTimeVerifiedDate, _tmp_userAuxiliaryData_likedYouRewardedAdsWatchCount);
    } else {
      _tmpUserAuxiliaryData = null;
    }
    final InstagramToken _tmpInstagramToken;
    // InstagramToken follows the same rule over its three columns. Any one non-NULL column builds
    // it, and the rest are null.
    if (!(_cursor.isNull(_cursorIndexOfinstagramToken_expiresIn) && _cursor.isNull(_cursorIndexOfinstagramToken_instagramUserId) && _cursor.isNull(_cursorIndexOfinstagramToken_token))) {
      _tmpInstagramToken = new InstagramToken(_tmp_instagramToken_expiresIn, _tmp_instagramToken_instagramUserId, _tmp_instagramToken_token);
    } else {
      _tmpInstagramToken = null;
    }
    final CommunityInfo _tmpCommunityInfo;
    // CommunityInfo follows the same rule over its nine columns. For example, a row with only
    // userCount set builds a CommunityInfo whose other fields are null.
    if (!(_cursor.isNull(_cursorIndexOfcommunityInfo_canFiltersBeExtended) && _cursor.isNull(_cursorIndexOfcommunityInfo_communityName) && _cursor.isNull(_cursorIndexOfcommunityInfo_defaultLanguage) && _cursor.isNull(_cursorIndexOfcommunityInfo_flag) && _cursor.isNull(_cursorIndexOfcommunityInfo_id) && _cursor.isNull(_cursorIndexOfcommunityInfo_isFemaleFilterExtended) && _cursor.isNull(_cursorIndexOfcommunityInfo_isMaleFilterExtended) && _cursor.isNull(_cursorIndexOfcommunityInfo_lokaliseKey) && _cursor.isNull(_cursorIndexOfcommunityInfo_userCount))) {
      _tmpCommunityInfo = new CommunityInfo(_tmp_communityInfo_canFiltersBeExtended, _tmp_communityInfo_communityName, _tmp_communityInfo_defaultLanguage, _tmp_communityInfo_flag, _tmp_communityInfo_id, _tmp_communityInfo_isFemaleFilterExtended, _tmp_communityInfo_isMaleFilterExtended, _tmp_communityInfo_lokaliseKey, _tmp_communityInfo_userCount);
    } else {
      _tmpCommunityInfo = null;
    }
    // The constructor takes its arguments in model order, not column order. For example, Profile
    // is the eighth argument, before language, although its columns come after
    // freeStarterExperienceUntil.
    final UserModel _item = new UserModel(_tmp_birthDate, _tmp_cognitoUserId, _tmp_firstName, _tmp_gender, _tmp_id, _tmp_isDisabled, _tmp_hasRequestedReview, _tmpProfile, _tmp_language, _tmpCounterConfigurationNames, _tmpSettings, _tmpUserAuxiliaryData, _tmpFilter, _tmp_hasBadge1, _tmp_badge2, _tmp_instagramStatus, _tmp_tags, _tmp_hasPublicZodiacSign, _tmp_isManualZodiacSign, _tmp_zodiacSign, _tmp_profilePercentage, _tmpInstagramToken, _tmp_age, _tmp_premiumType, _tmp_lastDeviceId, _tmp_disabledReasons, _tmp_freeStarterExperienceUntil, _tmpCommunityInfo);
    return _item;
  }

  @Override
  public Object insert(final UserModel user, final Continuation<? super Unit> $completion) {
    // Runs the callable in Room's transaction context, and the caller suspends until it ends. An
    // exception from the insert reaches the caller of insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A row with a clashing key is replaced by the new one. Rows under other keys stay, and
          // the reads return only the first row their query yields.
          __insertionAdapterOfUserModel.insert(user);
          // Marking success lets endTransaction commit. If insert throws, this is skipped and the
          // transaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final UserModel user, final Continuation<? super Unit> $completion) {
    // Same transaction pattern as insert, applied to the UPDATE keyed by cognitoUserId.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the model and runs the UPDATE. A model whose cognitoUserId matches no row
          // changes nothing and raises no error.
          __updateAdapterOfUserModel.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePremiumType(final String premiumType, final String cognitoUserId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the shared compiled statement. The two binds below replace whatever
        // values its last use left.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePremiumType.acquire();
        // This path always writes a string. premiumType is set to NULL only through insert or
        // update.
        _stmt.bindString(1, premiumType);
        _stmt.bindString(2, cognitoUserId);
        try {
          __db.beginTransaction();
          try {
            // Sets premiumType on each row whose cognitoUserId matches. When none matches, the
            // table stays as it was.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally after the transaction ends, so the statement goes back
          // even when executing throws.
          __preparedStmtOfUpdatePremiumType.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<UserModel> getUserLive() {
    // The query object is made once and reused by every rerun of the callable below, so it is
    // released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
    // Room's invalidation tracker reruns the callable whenever the user table changes while the
    // LiveData is active. The false argument keeps the query out of a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"user"}, false, new Callable<UserModel>() {
      @Override
      public UserModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives null, so observers must handle a null user.
          return _cursor.moveToFirst() ? readUser(_cursor) : null;
        } finally {
          // The cursor is closed after each run, while the statement stays for the next.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The release waits until this callable is garbage collected, because the statement must
        // outlive every single run.
        _statement.release();
      }
    });
  }

  @Override
  public UserModel getUser() {
    // Each call gets its own query object, and the finally below releases it when the read is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
    // Room's check that this blocking read is not made from inside a suspending transaction. It
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread. The false argument skips copying the cursor, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readUser(_cursor) : null;
    } finally {
      _cursor.close();
      // Released at once, since the statement serves only this one call.
      _statement.release();
    }
  }

  @Override
  public Flow<UserModel> getUserFlow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
    // The flow emits when collection starts and again after each change to the user table. The
    // false argument runs the query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user"}, new Callable<UserModel>() {
      @Override
      public UserModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each emission is a freshly read model, or null while the table is empty.
          return _cursor.moveToFirst() ? readUser(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As with the LiveData, the shared query is released only when this callable is garbage
        // collected.
        _statement.release();
      }
    });
  }
}
