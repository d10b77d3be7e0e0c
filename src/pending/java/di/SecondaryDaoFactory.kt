package di

import com.galleren.android.db.AppDatabase
import inject.Factory
import provider.Provider
import runtime.Checks

/**
 * Any id other than 0 yields the conversation token DAO. The provided value must be an
 * AppDatabase, or the cast throws ClassCastException.
 */
public class SecondaryDaoFactory(
  public val module: DatabaseModule,
  public val database: Provider<*>,
  public val id: Int,
) : Factory<Any> {
  // id selects which DAO this factory provides.
  override fun get(): Any = when (id) {
    0 -> {
      val appDatabase = database.get() as AppDatabase
      val likesDao = appDatabase.likesDao()
      Checks.checkNotNullFromProvides(likesDao)
      likesDao
    }
    else -> {
      val appDatabase = database.get() as AppDatabase
      val conversationTokenDao = appDatabase.conversationTokenDao()
      Checks.checkNotNullFromProvides(conversationTokenDao)
      conversationTokenDao
    }
  }
}
