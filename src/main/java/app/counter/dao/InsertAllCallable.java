/*
 * Inserts a list of counters in one transaction through the DAO's shared insert adapter, for
 * CounterDaoImpl.insertCounters to run on Room's executor; either every row commits or, if any
 * insert throws, none do.
 */
package app.counter.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertAllCallable implements Callable {
  public final CounterDaoImpl dao;
  public final List entities;

  public InsertAllCallable(CounterDaoImpl dao, ArrayList entities) {
    this.dao = dao;
    this.entities = entities;
  }

  @Override
  public final Object call() throws Exception {
    CounterDaoImpl dao = this.dao;
    RoomDatabase roomDatabase = dao.database;
    roomDatabase.beginTransaction();

    try {
      dao.insertAdapter.insert(this.entities);
      roomDatabase.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      roomDatabase.endTransaction();
    }
  }
}
