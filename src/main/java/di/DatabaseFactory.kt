/*
 * Provides the database, the user DAO or a location search view model. The first constructor takes
 * the id and keeps the module in target, while the second fixes id 2 and keeps a second provider
 * there, so what target holds follows from which constructor was used.
 */
package di

import android.content.Context
import com.galleren.android.db.AppDatabase
import dagger.internal.Factory
import app.location.LocationSearchViewModel
import javax.inject.Provider
import app.location.repository.LocationsRepository
import dagger.internal.Preconditions
import user.UserRepository

public class DatabaseFactory : Factory<Any> {
  public val id: Int
  public val provider: Provider<*>
  public val target: Any

  public constructor(module: DatabaseModule, provider: Provider<*>, id: Int) {
    this.id = id
    target = module
    this.provider = provider
  }

  /**
   * Always sets id 2, which get() handles in its else branch, reading from both providers.
   */
  public constructor(provider: Provider<*>, secondProvider: Provider<*>) {
    id = 2
    this.provider = provider
    target = secondProvider
  }

  // id selects what this factory provides; target is the module or a second provider.
  override fun get(): Any = when (id) {
    // The cast only checks that target holds the module, because this id comes from the first
    // constructor; its value is not used afterwards.
    0 -> {
      target as DatabaseModule
      val context = provider.get() as Context
      val database = AppDatabase.getInstance(context)
      Preconditions.checkNotNullFromProvides(database)
      database
    }
    // The provider yields the AppDatabase here, not a Context as for id 0.
    1 -> {
      target as DatabaseModule
      val database = provider.get() as AppDatabase
      val userDao = database.userDao()
      Preconditions.checkNotNullFromProvides(userDao)
      userDao
    }
    else -> {
      // Reads the locations repository from the first provider and the user repository from the
      // second, in that order, to match the view model's arguments.
      val locationsRepository = provider.get() as LocationsRepository
      val userRepository = (target as Provider<*>).get() as UserRepository
      LocationSearchViewModel(locationsRepository, userRepository)
    }
  }
}
