/*
 * Returns one DAO from the AppDatabase yielded by the provider, chosen by id: the conversations
 * DAO for 0, the counter DAO for any other value.
 */
package di

import com.galleren.android.db.AppDatabase
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions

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
      Preconditions.checkNotNullFromProvides(conversationsDao)
      conversationsDao
    }
    else -> {
      val appDatabase = database.get() as AppDatabase
      val counterDao = appDatabase.counterDao()
      Preconditions.checkNotNullFromProvides(counterDao)
      counterDao
    }
  }
}
