package di

import com.galleren.android.db.AppDatabase
import inject.Factory
import provider.Provider
import runtime.Checks

/**
 * Any id other than 0 yields the counter DAO. Both branches cast the provided value to
 * AppDatabase, so any other type throws ClassCastException.
 */
public class LocalDaoFactory(
  public val module: DatabaseModule,
  public val database: Provider<*>,
  public val id: Int,
) : Factory<Any> {
  // id selects which DAO this factory provides.
  override fun get(): Any = when (id) {
    0 -> {
      val appDatabase = database.get() as AppDatabase
      val conversationsDao = appDatabase.conversationsDao()
      Checks.checkNotNullFromProvides(conversationsDao)
      conversationsDao
    }
    else -> {
      val appDatabase = database.get() as AppDatabase
      val counterDao = appDatabase.counterDao()
      Checks.checkNotNullFromProvides(counterDao)
      counterDao
    }
  }
}
