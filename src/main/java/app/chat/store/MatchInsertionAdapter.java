/*
 * Writes a UserMatchesModel into matches as one flat 15-column row with INSERT OR REPLACE. The
 * match's own fields fill 1 to 7, its embedded UserModelMatch fills 8 to 13 under a match_ prefix,
 * and that user's MatchPictures fills 14 and 15 under match_pictures_. bind must set every
 * placeholder on every path, and MatchesDaoImpl.getMatches reads the same column names back.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.social.UserModelMatch;
import app.social.MatchPictures;

import com.galleren.android.chat.model.UserMatchesModel;

public final class MatchInsertionAdapter extends EntityInsertionAdapter<UserMatchesModel> {
  public MatchInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  public String createQuery() {
    return "INSERT OR REPLACE INTO `matches` (`id`,`time`,`seen`,`type`,`receivedSuperMatch`,`sentSuperMatch`,`nextCursor`,`match_id`,`match_cognitoUserId`,`match_firstName`,`match_age`,`match_hasBadge1`,`match_badge2`,`match_pictures_pictureUrl`,`match_pictures_thumbnailUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  public void bind(SupportSQLiteStatement stmt, UserMatchesModel value) {
    stmt.bindLong(1, (long) value.getId());
    stmt.bindLong(2, value.getTime());
    // seen, receivedSuperMatch and sentSuperMatch are ints widened for bindLong; time is already a
    // long.
    stmt.bindLong(3, (long) value.getSeen());
    if (value.getType() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getType());
    }
    stmt.bindLong(5, (long) value.getReceivedSuperMatch());
    stmt.bindLong(6, (long) value.getSentSuperMatch());
    if (value.getNextCursor() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getNextCursor());
    }
    // A null user still has to bind columns 8 to 15, so the final else branch writes NULL into all
    // eight.
    UserModelMatch _tmp = value.getUser();
    if (_tmp != null) {
      stmt.bindLong(8, (long) _tmp.getId());
      if (_tmp.getCognitoUserId() == null) {
        stmt.bindNull(9);
      } else {
        stmt.bindString(9, _tmp.getCognitoUserId());
      }
      if (_tmp.getFirstName() == null) {
        stmt.bindNull(10);
      } else {
        stmt.bindString(10, _tmp.getFirstName());
      }
      if (_tmp.getAge() == null) {
        stmt.bindNull(11);
      } else {
        // Age is a nullable Integer, so it is checked before unboxing; a present age of 30 binds
        // as 30L.
        stmt.bindLong(11, (long) _tmp.getAge().intValue());
      }
      // The boolean is stored as 1 or 0; getMatches turns any non-zero value back into true.
      stmt.bindLong(12, (long) (_tmp.getHasBadge1() ? 1 : 0));
      if (_tmp.getBadge2() == null) {
        stmt.bindNull(13);
      } else {
        stmt.bindString(13, _tmp.getBadge2());
      }
      MatchPictures _tmpId = _tmp.getProfile();
      if (_tmpId != null) {
        if (_tmpId.getPictureUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmpId.getPictureUrl());
        }
        if (_tmpId.getThumbnailUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmpId.getThumbnailUrl());
        }
      } else {
        // A user without a profile gets NULL for both picture columns, keeping placeholders 14 and
        // 15 bound.
        stmt.bindNull(14);
        stmt.bindNull(15);
      }
    } else {
      stmt.bindNull(8);
      stmt.bindNull(9);
      stmt.bindNull(10);
      stmt.bindNull(11);
      stmt.bindNull(12);
      stmt.bindNull(13);
      stmt.bindNull(14);
      stmt.bindNull(15);
    }
  }
}
