/*
 * Returns one DAO from the AppDatabase yielded by the provider, chosen by id: the likes DAO for 0,
 * the conversation token DAO for any other value.
 */
package di

import com.galleren.android.db.AppDatabase
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions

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
      // Throws if the database returns null instead of letting a null DAO reach injection.
      Preconditions.checkNotNullFromProvides(likesDao)
      likesDao
    }
    else -> {
      val appDatabase = database.get() as AppDatabase
      val conversationTokenDao = appDatabase.conversationTokenDao()
      Preconditions.checkNotNullFromProvides(conversationTokenDao)
      conversationTokenDao
    }
  }
}
