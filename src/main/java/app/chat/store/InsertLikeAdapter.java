/*
 * Writes a UserLikesModel into the likes table as one flat row. Room's insertion adapter calls
 * createQuery for the SQL and bind for each entity, so the sixteen placeholders are filled in the
 * column order written in the query. The nested user and its profile are flattened into like_ and
 * like_profile_ columns. When either object is missing, every column it would have filled gets
 * NULL.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.chat.model.Profile;
import com.galleren.android.chat.model.UserLikesModel;
import com.galleren.android.chat.model.UserModelLike;

public final class InsertLikeAdapter extends EntityInsertionAdapter {
    public InsertLikeAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts with an existing one replace it instead of
        // failing. Placeholder n maps to the nth column named here, so bind must keep the same
        // order.
        return "INSERT OR REPLACE INTO `likes` (`id`,`time`,`exptime`,`seen`,`type`,`isBlured`,`nextCursor`,`like_id`,`like_cognitoUserId`,`like_firstName`,`like_age`,`like_hasBadge1`,`like_badge2`,`like_profile_pictureUrl`,`like_profile_thumbnailUrl`,`like_profile_bluredThmbunailUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // The adapter is raw-typed, so the entity arrives as Object; passing anything other than a
        // UserLikesModel fails here with ClassCastException.
        UserLikesModel entity = (UserLikesModel) obj;


        // Each nullable field is checked first and bound as SQL NULL when absent, so the column
        // stores NULL instead of a default value.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {

            statement.bindString(1, entity.getId());
        }

        statement.bindLong(2, entity.getTime());
        if (entity.getExptime() == null) {
            statement.bindNull(3);
        } else {

            statement.bindLong(3, (long) entity.getExptime());
        }

        statement.bindLong(4, (long) entity.getSeen());
        if (entity.getType() == null) {
            statement.bindNull(5);
        } else {

            statement.bindString(5, entity.getType());
        }

        // Booleans are stored as integers: isBlured true binds 1 and false binds 0, which getAll
        // reads back with a != 0 test.
        statement.bindLong(6, entity.isBlured() ? (long) 1 : (long) 0);

        if (entity.getNextCursor() == null) {
            statement.bindNull(7);
        } else {

            statement.bindString(7, entity.getNextCursor());
        }

        // All sixteen indexes are bound on every path, because a reused statement otherwise keeps
        // the value bound for the previous entity. User fields fill columns 8 to 13, and profile
        // fields fill 14 to 16.
        UserModelLike userLike = entity.getUser();

        if (userLike != null) {
            Integer userId = userLike.getUserId();
            if (userId == null) {
                statement.bindNull(8);
            } else {

                statement.bindLong(8, (long) userId);
            }
            String cognitoUserId = userLike.getCognitoUserId();
            if (cognitoUserId == null) {
                statement.bindNull(9);
            } else {

                statement.bindString(9,  cognitoUserId);
            }
            String firstName = userLike.getFirstName();
            if (firstName == null) {
                statement.bindNull(10);
            } else {

                statement.bindString(10,  firstName);
            }
            Integer age = userLike.getAge();
            if (age == null) {
                statement.bindNull(11);
            } else {

                statement.bindLong(11, (long) age);
            }

            statement.bindLong(12, userLike.getHasBadge() ? (long) 1 : (long) 0);

            String badge = userLike.getBadge();
            if (badge == null) {
                statement.bindNull(13);
            } else {

                statement.bindString(13,  badge);
            }
            Profile profile = userLike.getProfile();
            if (profile != null) {
                String pictureUrl = profile.getPictureUrl();
                if (pictureUrl == null) {
                    statement.bindNull(14);
                } else {

                    statement.bindString(14,  pictureUrl);
                }
                String thumbnailUrl = profile.getThumbnailUrl();
                if (thumbnailUrl == null) {
                    statement.bindNull(15);
                } else {

                    statement.bindString(15,  thumbnailUrl);
                }
                String bluredThmbunailUrl = profile.getBluredThumbnailUrl();
                if (bluredThmbunailUrl == null) {
                    statement.bindNull(16);
                } else {

                    statement.bindString(16,  bluredThmbunailUrl);
                }
            } else {
                // With no profile, the three URL columns are NULL even though the user columns
                // above hold values.
                statement.bindNull(14);
                statement.bindNull(15);
                statement.bindNull(16);
            }

        } else {
            // With no user, every flattened column is NULL, including like_hasBadge1, which
            // otherwise always holds 1 or 0. The profile columns are NULL as well, since the
            // profile is reached through the user.
            statement.bindNull(8);
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);

            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);

            statement.bindNull(16);
        }

    }
}
