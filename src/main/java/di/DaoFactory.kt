/*
 * Returns one DAO from the AppDatabase yielded by the provider: the account DAO for id 0, the tag
 * type DAO for any other id.
 */
package di

import com.galleren.android.db.AppDatabase
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions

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
      // Throws if the database returns a null DAO rather than passing null on.
      Preconditions.checkNotNullFromProvides(accountDao)
      accountDao
    }
    else -> {
      val appDatabase = database.get() as AppDatabase
      val tagTypeDao = appDatabase.tagTypeDao()
      Preconditions.checkNotNullFromProvides(tagTypeDao)
      tagTypeDao
    }
  }
}
