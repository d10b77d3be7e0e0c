package di

import com.galleren.android.db.AppDatabase
import inject.Factory
import provider.Provider
import runtime.Checks

/**
 * Any id other than 0 yields the tag type DAO. The database provider is asked for its value on
 * every call.
 */
public class DaoFactory(
  public val module: DatabaseModule,
  public val database: Provider<*>,
  public val id: Int,
) : Factory<Any> {
  // id selects which DAO this factory provides.
  override fun get(): Any = when (id) {
    0 -> {
      val appDatabase = database.get() as AppDatabase
      val accountDao = appDatabase.accountDao()
      Checks.checkNotNullFromProvides(accountDao)
      accountDao
    }
    else -> {
      val appDatabase = database.get() as AppDatabase
      val tagTypeDao = appDatabase.tagTypeDao()
      Checks.checkNotNullFromProvides(tagTypeDao)
      tagTypeDao
    }
  }
}
