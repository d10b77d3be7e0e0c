/*
 * Flattens a CounterEntity and its nested CounterInfo, Configuration, CounterReference and Expiry
 * into the sixteen positional parameters of an INSERT OR REPLACE on the counter table. Room's
 * EntityInsertionAdapter compiles the statement from createQuery and calls bind once per entity
 * for inserts made by CounterDaoImpl and InsertAllCallable. Each index used in bind must line up
 * with the column at the same position in createQuery. Those column names must also match the ones
 * CounterDaoImpl reads back.
 */
package app.counter.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.counters.data.models.Configuration;
import com.galleren.android.counters.data.models.CounterEntity;
import com.galleren.android.counters.data.models.CounterInfo;
import com.galleren.android.counters.data.models.CounterReference;
import com.galleren.android.counters.data.models.Expiry;

public final class CounterInsertAdapter extends EntityInsertionAdapter<CounterEntity> {
  public CounterInsertAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, CounterEntity counterEntity) {
    // Nullable strings are bound as NULL explicitly, so bindString never receives a null value.
    if (counterEntity.getName() == null) {
      supportSQLiteStatement.bindNull(1);
    } else {
      supportSQLiteStatement.bindString(1, counterEntity.getName());
    }
    if (counterEntity.getConfigurationName() == null) {
      supportSQLiteStatement.bindNull(2);
    } else {
      supportSQLiteStatement.bindString(2, counterEntity.getConfigurationName());
    }
    // The int fields widen to long, the only integer bind type.
    supportSQLiteStatement.bindLong(3, counterEntity.getTotal());
    supportSQLiteStatement.bindLong(4, counterEntity.getExtendedCount());
    CounterInfo counter = counterEntity.getCounter();
    // With no CounterInfo, columns 5 to 7 are all bound NULL, so every position still gets a
    // value.
    if (counter != null) {
      supportSQLiteStatement.bindLong(5, counter.getValue());
      if (counter.getResetTime() == null) {
        supportSQLiteStatement.bindNull(6);
      } else {
        supportSQLiteStatement.bindLong(6, counter.getResetTime().longValue());
      }
      // Booleans are stored as 1 or 0; CounterDaoImpl reads any nonzero value as true.
      supportSQLiteStatement.bindLong(7, counter.getLimitReached() ? 1 : 0);
    } else {
      supportSQLiteStatement.bindNull(5);
      supportSQLiteStatement.bindNull(6);
      supportSQLiteStatement.bindNull(7);
    }
    Configuration configuration = counterEntity.getConfiguration();
    if (configuration != null) {
      if (configuration.getResetType() == null) {
        supportSQLiteStatement.bindNull(8);
      } else {
        supportSQLiteStatement.bindString(8, configuration.getResetType());
      }
      if (configuration.getConfigurationName() == null) {
        supportSQLiteStatement.bindNull(9);
      } else {
        supportSQLiteStatement.bindString(9, configuration.getConfigurationName());
      }
      supportSQLiteStatement.bindLong(10, configuration.getLimit());
      if (configuration.getCounterMode() == null) {
        supportSQLiteStatement.bindNull(11);
      } else {
        supportSQLiteStatement.bindString(11, configuration.getCounterMode());
      }
      supportSQLiteStatement.bindLong(12, configuration.isUnlimited() ? 1 : 0);
      CounterReference counter2 = configuration.getCounter();
      if (counter2 != null) {
        if (counter2.getName() == null) {
          supportSQLiteStatement.bindNull(13);
        } else {
          supportSQLiteStatement.bindString(13, counter2.getName());
        }
        // isExtendable maps null to NULL, true to 1 and false to 0, keeping the third state that
        // the readers turn back into null.
        Integer valueOf = counter2.isExtendable() == null ? null : Integer.valueOf(counter2.isExtendable().booleanValue() ? 1 : 0);
        if (valueOf == null) {
          supportSQLiteStatement.bindNull(14);
        } else {
          supportSQLiteStatement.bindLong(14, (long) valueOf.intValue());
        }
      } else {
        supportSQLiteStatement.bindNull(13);
        supportSQLiteStatement.bindNull(14);
      }
      Expiry expireConfiguration = configuration.getExpireConfiguration();
      if (expireConfiguration != null) {
        supportSQLiteStatement.bindLong(15, expireConfiguration.getValue());
        if (expireConfiguration.getUnit() == null) {
          supportSQLiteStatement.bindNull(16);
        } else {
          supportSQLiteStatement.bindString(16, expireConfiguration.getUnit());
        }
      } else {
        supportSQLiteStatement.bindNull(15);
        supportSQLiteStatement.bindNull(16);
      }
    } else {
      // A missing Configuration binds NULL to all nine columns 8 to 16, including the limit and
      // isUnlimited slots that otherwise always get a number.
      supportSQLiteStatement.bindNull(8);
      supportSQLiteStatement.bindNull(9);
      supportSQLiteStatement.bindNull(10);
      supportSQLiteStatement.bindNull(11);
      supportSQLiteStatement.bindNull(12);
      supportSQLiteStatement.bindNull(13);
      supportSQLiteStatement.bindNull(14);
      supportSQLiteStatement.bindNull(15);
      supportSQLiteStatement.bindNull(16);
    }
  }

  @Override
  public final String createQuery() {
    // On a constraint conflict SQLite deletes the existing row and inserts this one instead of
    // failing, so inserting an entity whose key already exists overwrites that row.
    return "INSERT OR REPLACE INTO `counter` (`name`,`configurationName`,`total`,`extendedCount`,`counter_value`,`counter_resetTime`,`counter_limitReached`,`configuration_resetType`,`configuration_configurationName`,`configuration_limit`,`configuration_counterMode`,`configuration_isUnlimited`,`configuration_counter_reference_name`,`configuration_counter_reference_isExtendable`,`configuration_expire_configuration_value`,`configuration_expire_configuration_unit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
