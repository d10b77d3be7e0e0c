/*
 * Binds a LocationModel's five fields to Room's INSERT OR REPLACE statement for the locations
 * table. The positions in bind must match the column list in createQuery, with time at 1 and
 * longitude at 5.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.change_location.models.LocationModel;

public final class LocationInsertAdapter extends EntityInsertionAdapter {
    public LocationInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        LocationModel locationModel = (LocationModel) obj;
        // time is a primitive long, so it is bound directly without a null check; the four text
        // fields below become SQL NULL when absent.
        supportSQLiteStatement.bindLong(1, locationModel.getTime());
        if (locationModel.getCity() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, locationModel.getCity());
        }
        if (locationModel.getCountry() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, locationModel.getCountry());
        }
        if (locationModel.getLatitude() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, locationModel.getLatitude());
        }
        if (locationModel.getLongitude() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, locationModel.getLongitude());
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key replace the stored one
        // instead of failing the insert, so the later insert wins.
        return "INSERT OR REPLACE INTO `locations` (`time`,`city`,`country`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
    }
}
