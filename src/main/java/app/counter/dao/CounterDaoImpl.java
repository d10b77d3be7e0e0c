/*
 * Reads and writes rows of the counter table for suspending Kotlin callers. Writes pass entities
 * to the one shared CounterInsertAdapter inside a transaction, which runs through
 * CoroutinesRoom.execute with the transaction flag set; insertCounters hands that work to
 * InsertAllCallable. Reads bind their arguments on the calling thread, then on Room's executor
 * look up all sixteen columns by name. Each row is rebuilt as a CounterEntity holding CounterInfo,
 * Configuration, CounterReference and Expiry. The column names read here must match those written
 * by the adapter's INSERT, or getColumnIndexOrThrow fails when the query runs.
 */
package app.counter.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.galleren.android.counters.data.models.Configuration;
import com.galleren.android.counters.data.models.CounterEntity;
import com.galleren.android.counters.data.models.CounterInfo;
import com.galleren.android.counters.data.models.CounterReference;
import com.galleren.android.counters.data.models.Expiry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CounterDaoImpl implements CounterDao {
  /**
   * Shared by every query and transaction below; the anonymous callables reach it through this DAO
   * rather than keeping their own reference.
   */
  public final RoomDatabase database;
  /**
   * Built once per DAO and reused by both insert paths, so its compiled INSERT statement can be
   * kept between calls.
   */
  public final CounterInsertAdapter insertAdapter;

  public CounterDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new CounterInsertAdapter(database);
  }

  @Override
  public final Object insertCounters(ArrayList list, Continuation continuation) {
    // The true flag marks this as a transactional write for Room's executor. The transaction
    // itself is opened inside InsertAllCallable. The returned Object may be the coroutine
    // suspension marker rather than a value.
    return CoroutinesRoom.execute(this.database, true, new InsertAllCallable(this, list), continuation);
  }

  @Override
  public final Object insertCounter(final CounterEntity counterEntity, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable() {
      @Override
      public final Object call() throws Exception {
        CounterDaoImpl dao = CounterDaoImpl.this;
        RoomDatabase roomDatabase = dao.database;
        // setTransactionSuccessful is reached only when insert returns normally. If binding or
        // insertion throws, endTransaction in the finally block rolls the write back and the
        // exception reaches the caller.
        roomDatabase.beginTransaction();

        try {
          dao.insertAdapter.insert(counterEntity);
          roomDatabase.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          roomDatabase.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getCountersByNames(List<String> data, Continuation<? super List<CounterEntity>> continuation) {
    // Builds one placeholder per name. For names "a", "b", "c" the SQL ends in "IN (?,?,?)" and
    // the statement is acquired with 3 arguments; an empty list appends no placeholders and zero
    // arguments.
    StringBuilder sb = StringUtil.newStringBuilder();
    sb.append("SELECT * FROM counter WHERE configurationName IN (");
    int size = data.size();
    StringUtil.appendPlaceholders(sb, size);
    sb.append(")");
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sb.toString(), size + 0);
    Iterator<String> iterator = data.iterator();
    // SQLite bind positions start at 1, and iterator order fixes which name goes into which
    // placeholder.
    int i2 = 1;
    while (iterator.hasNext()) {
      String next = iterator.next();
      // A null entry is bound as SQL NULL, which an IN comparison never matches, so it adds no
      // rows.
      if (next == null)
        statement.bindNull(i2);
      else
        statement.bindString(i2, next);
      i2++;
    }
    // Passed to Room so that a cancelled coroutine can interrupt the running query.
    final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    // False because a read needs no transaction. The binding above has already happened on the
    // caller's thread, before this callable runs on Room's executor.
    return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<CounterEntity>>() {
      @Override
      public final List<CounterEntity> call() throws Exception {
        RoomDatabase roomDatabase = CounterDaoImpl.this.database;
        RoomSQLiteQuery roomSQLiteQuery = statement;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
          // Indexes are resolved by name once, before the row loop, so the column order produced
          // by SELECT * does not matter; a missing column throws IllegalArgumentException.
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "name");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "configurationName");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "total");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "extendedCount");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "counter_value");
          int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "counter_resetTime");
          int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "counter_limitReached");
          int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "configuration_resetType");
          int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "configuration_configurationName");
          int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "configuration_limit");
          int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "configuration_counterMode");
          int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "configuration_isUnlimited");
          int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "configuration_counter_reference_name");
          int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "configuration_counter_reference_isExtendable");
          int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "configuration_expire_configuration_value");
          int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "configuration_expire_configuration_unit");
          // Pre-sized to the cursor's row count. When nothing matches, an empty list is returned,
          // not null.
          ArrayList arrayList = new ArrayList(query.getCount());
          while (query.moveToNext()) {
            // Text and nullable numeric columns are checked with isNull first so that NULL becomes
            // Java null; plain int columns are read directly.
            String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
            String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
            int i2 = query.getInt(columnIndexOrThrow3);
            int i3 = query.getInt(columnIndexOrThrow4);
            int i4 = query.getInt(columnIndexOrThrow5);
            Long valueOf = query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6));
            String string3 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
            String string4 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
            int i5 = query.getInt(columnIndexOrThrow10);
            String string5 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
            // Flags are stored as integers, and any nonzero value reads as true.
            boolean z2 = query.getInt(columnIndexOrThrow12) != 0;
            String string6 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
            // isExtendable keeps three states: NULL stays null, 0 becomes false and any other
            // value, e.g. 1, becomes true.
            Integer valueOf2 = query.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow14));
            Boolean valueOf3 = valueOf2 == null ? null : Boolean.valueOf(valueOf2.intValue() != 0);
            // Constructor order differs from column order. Configuration takes resetType,
            // configurationName, limit, the CounterReference, counterMode, the Expiry, and
            // isUnlimited last, so any change here must follow the constructors, not the SELECT.
            arrayList.add(new CounterEntity(string, string2, i2, new CounterInfo(i4, valueOf, query.getInt(columnIndexOrThrow7) != 0), i3, new Configuration(string3, string4, i5, new CounterReference(string6, valueOf3), string5, new Expiry(query.getInt(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16)), z2)));
          }
          return arrayList;
        } finally {
          // Runs even when mapping throws. Closing the cursor frees its data, and release returns
          // the statement to Room's pool, so the statement must not be used after this call.
          query.close();
          roomSQLiteQuery.release();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getCounterByName(final String str, Continuation<? super CounterEntity> continuation) {
    // LIMIT 1 stops at the first matching row. If several rows share a configuration name,
    // SQLite's scan order decides which one comes back.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM counter WHERE configurationName = ? LIMIT 1", 1);
    // A null name binds NULL, and because "= NULL" matches no row, the result is then null.
    if (str == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, str);
    }
    final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
      @Override
      public final CounterEntity call() throws Exception {
        RoomDatabase roomDatabase = CounterDaoImpl.this.database;
        RoomSQLiteQuery roomSQLiteQuery = statement;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "name");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "configurationName");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "total");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "extendedCount");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "counter_value");
          int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "counter_resetTime");
          int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "counter_limitReached");
          int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "configuration_resetType");
          int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "configuration_configurationName");
          int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "configuration_limit");
          int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "configuration_counterMode");
          int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "configuration_isUnlimited");
          int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "configuration_counter_reference_name");
          int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "configuration_counter_reference_isExtendable");
          int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "configuration_expire_configuration_value");
          int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "configuration_expire_configuration_unit");
          // Stays null when the cursor is empty, which is how a missing counter reaches the
          // caller.
          CounterEntity counterEntity = null;
          if (query.moveToFirst()) {
            String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
            String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
            int i2 = query.getInt(columnIndexOrThrow3);
            int i3 = query.getInt(columnIndexOrThrow4);
            int i4 = query.getInt(columnIndexOrThrow5);
            Long valueOf = query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6));
            boolean z2 = query.getInt(columnIndexOrThrow7) != 0;
            CounterInfo counterInfo = new CounterInfo(i4, valueOf, z2);
            String string3 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
            String string4 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
            int i5 = query.getInt(columnIndexOrThrow10);
            String string5 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
            boolean z3 = query.getInt(columnIndexOrThrow12) != 0;
            String string6 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
            Integer valueOf2 = query.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow14));
            Boolean valueOf3 = valueOf2 == null ? null : Boolean.valueOf(valueOf2.intValue() != 0);
            counterEntity = new CounterEntity(string, string2, i2, counterInfo, i3, new Configuration(string3, string4, i5, new CounterReference(string6, valueOf3), string5, new Expiry(query.getInt(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16)), z3));
          }
          return counterEntity;
        } finally {
          query.close();
          roomSQLiteQuery.release();
        }
      }
    }, continuation);
  }
}
